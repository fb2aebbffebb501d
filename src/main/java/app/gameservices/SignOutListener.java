/*
 * When sign-out finishes, logs it and clears the stored account and snapshots client; this runs
 * whether or not the task succeeded, as the task result is never checked.
 */
package app.gameservices;

import SelviTo.RaptPlayServices;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SignOutListener implements OnCompleteListener<Void>
{
    public final RaptPlayServices services;

    @Override
    public void onComplete(Task<Void> task)
    {
        services.Out("Signed out from Google Play Services.");
        services.mGoogleAccount = null;
        services.mSnapshotsClient = null;
    }

    public SignOutListener(RaptPlayServices settheservices)
    {
        services = settheservices;
    }
}
