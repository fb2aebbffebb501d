package app.gameservices;

import SelviTo.RaptAdServices_Admob;

/**
 * Shows the rewarded ad; an exception resets the reward slot and clears the result.
 */
public class RewardedAdShower implements Runnable
{
    public final RaptAdServices_Admob ads;

    @Override
    public void run()
    {
        try
        {
            ads.mRewardedAd.setFullScreenContentCallback(new RewardedAdContentCallback(this));
            ads.mRewardedAd.show(ads.mActivity, new RewardEarnedListener(this));
        }
        catch (Exception e)
        {
            ads.ResetAd(ads.REWARD);
            ads.mAdResult = "";
        }
    }

    public RewardedAdShower(RaptAdServices_Admob settheads)
    {
        ads = settheads;
    }
}
