/*
 * Logs a failure to open a snapshot for reading; unlike the write failure listener it does not
 * call FinishWaiting or change any flag.
 */
package app.gameservices;

import SelviTo.RaptPlayServices;

import com.google.android.gms.tasks.OnFailureListener;

public class CloudFileReadFailureListener implements OnFailureListener
{
    public final RaptPlayServices services;
    @Override
    public void onFailure(Exception exception)
    {
        services.Out("ReadCloudFile: Snapshot fail open: " + exception);
    }

    public CloudFileReadFailureListener(RaptPlayServices settheservices)
    {
        services = settheservices;
    }
}
