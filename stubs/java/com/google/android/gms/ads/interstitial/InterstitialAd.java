// Stand-in for a Mobile Ads interstitial (no ad network): a load with an ad unit id gives an ad on
// the main looper; show() closes it at once and then reports the dismissal.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private FullScreenContentCallback mCallback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.isEmpty())
            main.post(() -> callback.onAdFailedToLoad(new LoadAdError(1, "invalid ad unit id")));
        else
            main.post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback callback = mCallback;
        if (callback != null)
            new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
    }
}
