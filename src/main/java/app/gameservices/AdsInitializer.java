/*
 * Runnable that starts the mobile ads SDK for the ad services' activity, first applying
 * family-mode request settings when mFamily is set, and hands completion to an
 * AdsInitializationListener.
 */
package app.gameservices;

import SelviTo.RaptAdServices_Admob;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class AdsInitializer implements Runnable
{
    public final RaptAdServices_Admob ads;

    @Override
    public void run()
    {
        if (ads.mFamily)
        {
            // Starts from the current global configuration, so its other settings are kept, and is
            // set before initialize is called.
            RequestConfiguration configuration = MobileAds.getRequestConfiguration().toBuilder().setTagForChildDirectedTreatment(1).setMaxAdContentRating("G").build();
            MobileAds.setRequestConfiguration(configuration);
        }
        MobileAds.initialize(ads.mActivity, new AdsInitializationListener(this));
    }

    public AdsInitializer(RaptAdServices_Admob adservices)
    {
        ads = adservices;
    }
}
