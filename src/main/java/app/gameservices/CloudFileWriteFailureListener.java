/*
 * Handles a failure to open a snapshot for writing: logs the exception, then calls FinishWaiting,
 * the same call the commit listeners make once a write finishes.
 */
package app.gameservices;

import SelviTo.RaptPlayServices;

import com.google.android.gms.tasks.OnFailureListener;

public class CloudFileWriteFailureListener implements OnFailureListener
{
    public final RaptPlayServices services;

    @Override
    public void onFailure(Exception exception)
    {
        services.Out("WriteCloudFile: Snapshot fail open:" + exception);
        services.FinishWaiting();
    }

    public CloudFileWriteFailureListener(RaptPlayServices settheservices)
    {
        services = settheservices;
    }
}
