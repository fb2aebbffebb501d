// Stand-in for a Mobile Ads rewarded ad (no ad network): a load with an ad unit id gives an ad on
// the main looper; show() grants REWARD, closes the ad at once and then reports the dismissal.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    public static final RewardItem REWARD = new RewardItem("coins", 10);
    private FullScreenContentCallback mCallback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.isEmpty())
            main.post(() -> callback.onAdFailedToLoad(new LoadAdError(1, "invalid ad unit id")));
        else
            main.post(() -> callback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        FullScreenContentCallback callback = mCallback;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onUserEarnedReward(REWARD);
            if (callback != null)
                callback.onAdDismissedFullScreenContent();
        });
    }
}
