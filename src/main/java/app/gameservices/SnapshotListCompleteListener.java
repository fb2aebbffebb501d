/*
 * Builds mSnapshotListString from the listed snapshot entries, joining the value read from each
 * entry with a pipe, and sets mHasCloudData to 1 if any entry exists. An exception sets
 * mHasCloudData to 0 but keeps any text already appended.
 */
package app.gameservices;

import SelviTo.RaptPlayServices;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SnapshotListCompleteListener implements OnCompleteListener<d.b.b.a.g.b_2<d.b.b.a.g.e.f>>
{
    public final RaptPlayServices services;

    @Override
    public void onComplete(Task<d.b.b.a.g.b_2<d.b.b.a.g.e.f>> task)
    {
        try
        {
            d.b.b.a.c.c.a_2 snapshotMetadataBuffer = task.getResult().a;
            services.mHasCloudData = 0;
            for (int i = 0; i < snapshotMetadataBuffer.a(); i++)
            {
                // Appends to the existing string, so a prior "A" plus entries B and C gives
                // "A|B|C"; a pipe goes only between items.
                if (services.mSnapshotListString.length() > 0)
                    services.mSnapshotListString += "|";

                services.mSnapshotListString += new d.b.b.a.g.e.j(snapshotMetadataBuffer.a, i).F();
                services.mHasCloudData = 1;
            }
            snapshotMetadataBuffer.release();
        }
        catch (Exception e)
        {
            services.mHasCloudData = 0;
            services.Out("SNAPSHOT: Failed StartGetSnapshotList: " + e);
        }
    }

    public SnapshotListCompleteListener(RaptPlayServices settheservices)
    {
        services = settheservices;
    }
}
