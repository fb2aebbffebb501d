/*
 * Handles a failed request to show the achievements list by logging one message through the shared
 * play services object, with no other change to state.
 */
package app.gameservices;

import SelviTo.RaptPlayServices;

import com.google.android.gms.tasks.OnFailureListener;

public class AchievementsFailureListener implements OnFailureListener
{
    public final RaptPlayServices services;

    public AchievementsFailureListener(RaptPlayServices settheservices)
    {
        services = settheservices;
    }

    @Override
    public void onFailure(Exception exception)
    {
        services.Out("Failed to show achievments list!");
    }
}
