/*
 * Logs any task failure it is given through services.Out with the "DeleteSnapshot Failed:" prefix
 * and does nothing else.
 */
package app.gameservices;

import SelviTo.RaptPlayServices;

import com.google.android.gms.tasks.OnFailureListener;

public class DeleteSnapshotFailureListener implements OnFailureListener {
    public final RaptPlayServices services;

    public DeleteSnapshotFailureListener( final RaptPlayServices rps ) { services = rps; }

    // Handle the error
    @Override
    public void onFailure(Exception e) {
        services.Out( "DeleteSnapshot Failed:" + e );
    }
}
