/*
 * Receives the ad SDK's initialization result and logs it with the family-mode flag read from the
 * initializer's ad services; it changes no state.
 */
package app.gameservices;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdsInitializationListener implements OnInitializationCompleteListener
{
    public final AdsInitializer initializer;

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus)
    {
        // The status object is joined by string concatenation, so its toString form is what
        // appears in the log.
        initializer.ads.Out("Ads Started:" + initializationStatus + "  Mode:" + initializer.ads.mFamily);
    }

    public AdsInitializationListener(AdsInitializer settheinitializer)
    {
        initializer = settheinitializer;
    }
}
