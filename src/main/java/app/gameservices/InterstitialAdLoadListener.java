package app.gameservices;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Slot 1 holds the interstitial ad; every failure clears it and calls LoadAd("I") to retry.
 */
public class InterstitialAdLoadListener extends InterstitialAdLoadCallback
{
    public final InterstitialAdLoader loader;

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd)
    {
        // A null ad is handled like a failure, so mIsAdReady[1] stays unchanged.
        if (interstitialAd == null)
        {
            loader.ads.Out("Interstitial Ad NULL Error");
            loader.ads.mInterstitialAd = null;
            loader.ads.mIsAdLoading[1] = false;
            loader.ads.LoadAd("I");
            return;
        }
        loader.ads.mInterstitialAd = interstitialAd;
        loader.ads.mIsAdReady[1] = true;
        loader.ads.mIsAdLoading[1] = false;
        loader.ads.Out("Interstitial Ad Loaded!");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError)
    {
        loader.ads.Out("Interstitial Ad Load Error: " + adError.toString());
        loader.ads.mInterstitialAd = null;
        loader.ads.mIsAdLoading[1] = false;
        loader.ads.LoadAd("I");
    }

    public InterstitialAdLoadListener(InterstitialAdLoader settheloader)
    {
        loader = settheloader;
    }
}
