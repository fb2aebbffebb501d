/*
 * Runnable that requests an interstitial ad for the stored activity and mInterstitialAdID, with an
 * InterstitialAdLoadListener handling the result. If building or starting the request throws, it
 * logs the exception and calls LoadAd("I") to retry, as a failed load does.
 */
package app.gameservices;

import SelviTo.RaptAdServices_Admob;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class InterstitialAdLoader implements Runnable
{
    public final RaptAdServices_Admob ads;

    @Override
    public void run()
    {
        try
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(ads.mActivity, ads.mInterstitialAdID, adRequest, new InterstitialAdLoadListener(this));
        }
        catch (Exception exception)
        {
            ads.Out("LoadAd(Interstitial) Exception: " + exception);
            ads.LoadAd("I");
        }
    }

    public InterstitialAdLoader(RaptAdServices_Admob settheads)
    {
        ads = settheads;
    }
}
