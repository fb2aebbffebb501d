package app.gameservices;

import SelviTo.RaptPlayServices;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Continuation that unwraps the opened snapshot, returning null after logging when the task
 * failed.
 */
public class SnapshotLoader implements Continuation
{
    public final RaptPlayServices services;

    @Override
    public Object then(Task task)
    {
        d.b.b.a.g.e.a_2 snapshot = null;
        try
        {
            snapshot = (d.b.b.a.g.e.a_2)((d.b.b.a.g.l.a_2)task.getResult()).a();
        }
        catch (Exception e)
        {
            services.Out("Failed StartLoadSnapshot: " + e);
            snapshot = null;
        }
        return snapshot;
    }

    public SnapshotLoader(RaptPlayServices settheservices)
    {
        services = settheservices;
    }
}
