/*
 * Receives the result of a rewarded ad load and updates the shared slot state in mRewardedAd,
 * mIsAdReady and mIsAdLoading, indexed by REWARD. A good load stores the ad, marks it ready and
 * clears loading; a null ad or a failure clears loading and asks for another load.
 */
package app.gameservices;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * The REWARD slot holds the rewarded ad; every failure clears it and calls LoadAd("R") to retry.
 */
public class RewardedAdLoadListener extends RewardedAdLoadCallback
{
    public final RewardedAdLoader loader;

    @Override
    public void onAdLoaded(RewardedAd rewardedAd)
    {
        // A null ad is handled like a failure, so mIsAdReady for REWARD is left unchanged here.
        if (rewardedAd == null)
        {
            loader.ads.Out("Reward Ad NULL Error");
            loader.ads.mRewardedAd = null;
            loader.ads.mIsAdLoading[loader.ads.REWARD] = false;
            loader.ads.LoadAd("R");
            return;
        }
        loader.ads.mRewardedAd = rewardedAd;
        loader.ads.mIsAdReady[loader.ads.REWARD] = true;
        loader.ads.mIsAdLoading[loader.ads.REWARD] = false;
        loader.ads.Out("Reward Ad Loaded!");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError)
    {
        loader.ads.Out("Reward Ad Load Error: " + adError.toString());
        loader.ads.mRewardedAd = null;
        loader.ads.mIsAdLoading[loader.ads.REWARD] = false;
        loader.ads.LoadAd("R");
    }

    public RewardedAdLoadListener(RewardedAdLoader settheloader)
    {
        loader = settheloader;
    }
}
