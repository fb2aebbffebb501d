/*
 * Completion listener that ignores the snapshot open result; its constructor takes the play
 * services object but neither stores nor uses it.
 */
package app.gameservices;

import SelviTo.RaptPlayServices;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class NoOpSnapshotOpenListener implements OnCompleteListener<d.b.b.a.g.e.a_2>
{
    @Override
    public void onComplete(Task<d.b.b.a.g.e.a_2> task)
    {
    }

    public NoOpSnapshotOpenListener(final RaptPlayServices thegameservices)
    {
    }
}
