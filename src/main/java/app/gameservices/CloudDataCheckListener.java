/*
 * Completes the cloud data check by reading the buffer from the task result and setting
 * mHasCloudData to 1 if it holds any entries, else 0. A failed task makes getResult throw, so that
 * case lands in the catch, which marks the cloud unavailable.
 */
package app.gameservices;

import SelviTo.RaptPlayServices;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class CloudDataCheckListener implements OnCompleteListener<d.b.b.a.g.b_2<d.b.b.a.g.e.f>>
{
    public final RaptPlayServices services;

    @Override
    public void onComplete(Task<d.b.b.a.g.b_2<d.b.b.a.g.e.f>> task)
    {
        try
        {
            d.b.b.a.c.c.a_2 snapshotBuffer = task.getResult().a;
            // Reset first so a stale 1 never survives an empty buffer.
            services.mHasCloudData = 0;
            if (snapshotBuffer.a() > 0)
                services.mHasCloudData = 1;
            snapshotBuffer.release();
        }
        catch (Exception e)
        {
            services.mHasCloud = false;
            services.mHasCloudData = 0;
            services.Out("HASCLOUD: Failed check for cloud data(1): " + e);
        }
    }

    public CloudDataCheckListener(RaptPlayServices settheservices)
    {
        services = settheservices;
    }
}
