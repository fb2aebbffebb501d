package app.gameservices;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Whether the ad is dismissed or fails to show, the interstitial slot is reset.
 */
public class InterstitialAdContentCallback extends FullScreenContentCallback
{
    public final InterstitialAdShower shower;

    @Override
    public void onAdDismissedFullScreenContent()
    {
        shower.ads.ResetAd(shower.ads.INTERSTITIAL);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
        shower.ads.ResetAd(shower.ads.INTERSTITIAL);
    }

    public InterstitialAdContentCallback(InterstitialAdShower settheshower)
    {
        shower = settheshower;
    }
}
