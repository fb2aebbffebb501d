/*
 * Handles the silent sign-in result: on success it stores the account and calls SetupClients. On
 * failure, or if either of those steps throws, it clears mSigningIn and sets mConnectError to a
 * message for the user.
 */
package app.gameservices;

import SelviTo.RaptPlayServices;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SilentSignInListener implements OnCompleteListener<GoogleSignInAccount>
{
    public final RaptPlayServices services;

    @Override
    public void onComplete(Task<GoogleSignInAccount> task)
    {
        // isSuccessful is checked first, so getResult is only called on a task that succeeded.
        if (task.isSuccessful())
        {
            try
            {
                services.mGoogleAccount = task.getResult();
                services.SetupClients();
            }
            catch (Exception e)
            {
                // On this path mSigningIn is set false; the success path leaves it as it was.
                services.mSigningIn = false;
                services.Out("Google Play Services :: Silent Sign-in Failed with exception: " + e);
                services.mConnectError = "Google Play Services failed to initialize.";
            }
            services.Out("Google Play Services :: Silent Sign-in succeeded... we're good! (Location 3)");
        }
        else
        {
            services.mSigningIn = false;
            services.Out("Google Play Services :: Silent Sign-in Failed (Location 4)");
            services.mConnectError = "Do you have Google Play Games installed?";
        }
    }

    public SilentSignInListener(RaptPlayServices settheservices)
    {
        services = settheservices;
    }
}
