/*
 * Continuation that unwraps the opened snapshot from the task result; if that throws, as it does
 * when the task failed, it logs the error and returns null, so the next step in the chain must
 * handle a null snapshot.
 */
package app.gameservices;

import SelviTo.RaptPlayServices;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class SnapshotLoader implements Continuation<d.b.b.a.g.l.a_2<d.b.b.a.g.e.a_2>, d.b.b.a.g.e.a_2>
{
    public final RaptPlayServices services;

    @Override
    public d.b.b.a.g.e.a_2 then(Task<d.b.b.a.g.l.a_2<d.b.b.a.g.e.a_2>> task)
    {
        d.b.b.a.g.e.a_2 snapshot = null;
        try
        {
            snapshot = task.getResult().a();
        }
        catch (Exception e)
        {
            services.Out("Failed StartLoadSnapshot: " + e);
        }
        return snapshot;
    }

    public SnapshotLoader(RaptPlayServices settheservices)
    {
        services = settheservices;
    }
}
