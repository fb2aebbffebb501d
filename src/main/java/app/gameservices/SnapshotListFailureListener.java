/*
 * When listing snapshots fails, sets mHasCloudData to 0 and empties mSnapshotListString so no
 * entries remain, then logs the exception.
 */
package app.gameservices;

import SelviTo.RaptPlayServices;

import com.google.android.gms.tasks.OnFailureListener;

public class SnapshotListFailureListener implements OnFailureListener
{
    public final RaptPlayServices services;

    @Override
    public void onFailure(Exception exception)
    {
        services.mHasCloudData = 0;
        services.mSnapshotListString = "";
        services.Out("SNAPSHOT: Load Snapshot List Failure: " + exception);
    }

    public SnapshotListFailureListener(RaptPlayServices settheservices)
    {
        services = settheservices;
    }
}
