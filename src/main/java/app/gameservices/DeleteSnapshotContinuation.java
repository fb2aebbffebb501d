/*
 * Continuation that takes the snapshot out of a finished task, passes its field a to
 * services.mSnapshotsClient.a, and logs the outcome through services.Out.
 */
package app.gameservices;

import SelviTo.RaptPlayServices;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class DeleteSnapshotContinuation implements Continuation<d.b.b.a.g.l.a_2<d.b.b.a.g.e.a_2>, byte[]> {
    public final RaptPlayServices services;

    public DeleteSnapshotContinuation( final RaptPlayServices rps ) { services = rps; }

    @Override
    public byte[] then(Task<d.b.b.a.g.l.a_2<d.b.b.a.g.e.a_2>> task) throws Exception {
        // Any Exception is caught and logged here, including the one task.getResult() throws for a
        // failed task, so it does not reach the task chain.
        try {
            // Get the opened snapshot
            d.b.b.a.g.e.d_2 dirtySnapshot = (d.b.b.a.g.e.d_2) task.getResult().a();

            // Delete the snapshot by its metadata
            services.mSnapshotsClient.a(dirtySnapshot.a);

            services.Out("Deleted Snapshot: " + dirtySnapshot.a.k);
        } catch (Exception e) {
            services.Out("Failed Delete Snapshot: " + e);
        }

        // Returns null on both paths, so a following continuation receives a null byte array.
        return null;
    }
}
