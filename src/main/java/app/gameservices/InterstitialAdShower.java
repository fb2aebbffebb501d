package app.gameservices;

import SelviTo.RaptAdServices_Admob;

/**
 * Shows the interstitial; any exception, such as no loaded ad, resets the interstitial slot.
 */
public class InterstitialAdShower implements Runnable
{
    public final RaptAdServices_Admob ads;

    @Override
    public void run()
    {
        try
        {
            ads.mInterstitialAd.setFullScreenContentCallback(new InterstitialAdContentCallback(this));
            ads.mInterstitialAd.show(ads.mActivity);
        }
        catch (Exception exception)
        {
            ads.ResetAd(ads.INTERSTITIAL);
        }
    }

    public InterstitialAdShower(RaptAdServices_Admob settheads)
    {
        ads = settheads;
    }
}
