/*
 * Runnable that requests a rewarded ad for the stored activity and mRewardedAdID, handing the
 * result to a RewardedAdLoadListener; an exception while building or starting the request is
 * logged and retried through LoadAd("R").
 */
package app.gameservices;

import SelviTo.RaptAdServices_Admob;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class RewardedAdLoader implements Runnable
{
    public final RaptAdServices_Admob ads;

    @Override
    public void run()
    {
        try
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(ads.mActivity, ads.mRewardedAdID, adRequest, new RewardedAdLoadListener(this));
        }
        catch (Exception exception)
        {
            ads.Out("LoadAd(Reward) Exception: " + exception);
            ads.LoadAd("R");
        }
    }

    public RewardedAdLoader(RaptAdServices_Admob settheads)
    {
        ads = settheads;
    }
}
