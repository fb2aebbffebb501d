/*
 * When the snapshot commit task finishes, successful or not, calls FinishWaiting on the play
 * services reached through the CloudFileWriter that registered it.
 */
package app.gameservices;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SnapshotWriteCompleteListener implements OnCompleteListener<d.b.b.a.g.e.e_2>
{
    public final CloudFileWriter loader;

    @Override
    public void onComplete(Task<d.b.b.a.g.e.e_2> task)
    {
        loader.services.FinishWaiting();
    }

    public SnapshotWriteCompleteListener(CloudFileWriter settheloader)
    {
        loader = settheloader;
    }
}
