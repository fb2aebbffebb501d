/*
 * Logs a failed snapshot commit only; FinishWaiting is left to the complete listener on the same
 * task, which also runs on failure.
 */
package app.gameservices;

import com.google.android.gms.tasks.OnFailureListener;

public class SnapshotWriteFailureListener implements OnFailureListener
{
    public final CloudFileWriter loader;

    @Override
    public void onFailure(Exception exception)
    {
        loader.services.Out("---- SNAPSHOT FAILED: " + exception + " -----");
    }

    public SnapshotWriteFailureListener(CloudFileWriter settheloader)
    {
        loader = settheloader;
    }
}
