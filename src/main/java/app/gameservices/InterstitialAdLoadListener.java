package app.gameservices;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The INTERSTITIAL slot holds the interstitial ad; every failure clears it and calls LoadAd("I") to
 * retry.
 */
public class InterstitialAdLoadListener extends InterstitialAdLoadCallback
{
    public final InterstitialAdLoader loader;

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd)
    {
        // A null ad is handled like a failure, so its ready flag stays unchanged.
        if (interstitialAd == null)
        {
            loader.ads.Out("Interstitial Ad NULL Error");
            loader.ads.mInterstitialAd = null;
            loader.ads.mIsAdLoading[loader.ads.INTERSTITIAL] = false;
            loader.ads.LoadAd("I");
            return;
        }
        loader.ads.mInterstitialAd = interstitialAd;
        loader.ads.mIsAdReady[loader.ads.INTERSTITIAL] = true;
        loader.ads.mIsAdLoading[loader.ads.INTERSTITIAL] = false;
        loader.ads.Out("Interstitial Ad Loaded!");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError)
    {
        loader.ads.Out("Interstitial Ad Load Error: " + adError.toString());
        loader.ads.mInterstitialAd = null;
        loader.ads.mIsAdLoading[loader.ads.INTERSTITIAL] = false;
        loader.ads.LoadAd("I");
    }

    public InterstitialAdLoadListener(InterstitialAdLoader settheloader)
    {
        loader = settheloader;
    }
}
