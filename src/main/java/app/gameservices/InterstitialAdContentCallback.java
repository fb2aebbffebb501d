package app.gameservices;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Whether the ad is dismissed or fails to show, interstitial slot 1 is reset.
 */
public class InterstitialAdContentCallback extends FullScreenContentCallback
{
    public final InterstitialAdShower shower;

    @Override
    public void onAdDismissedFullScreenContent()
    {
        shower.ads.ResetAd(1);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
        shower.ads.ResetAd(1);
    }

    public InterstitialAdContentCallback(InterstitialAdShower settheshower)
    {
        shower = settheshower;
    }
}
