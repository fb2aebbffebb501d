/*
 * Stores the earned reward on the ad services as mAdResult in the form type:amount, so type
 * "coins" with amount 10 gives "coins:10"; a null item stores an empty string.
 */
package app.gameservices;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardEarnedListener implements OnUserEarnedRewardListener
{
    public final RewardedAdShower shower;

    @Override
    public void onUserEarnedReward(RewardItem item)
    {
        if (item == null)
            shower.ads.mAdResult = "";
        else
            shower.ads.mAdResult = item.getType() + ":" + item.getAmount();
    }

    public RewardEarnedListener(RewardedAdShower settheshower)
    {
        shower = settheshower;
    }
}
