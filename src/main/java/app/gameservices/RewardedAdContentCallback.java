package app.gameservices;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Whether the ad is dismissed or fails to show, the reward slot is reset.
 */
public class RewardedAdContentCallback extends FullScreenContentCallback
{
    public final RewardedAdShower shower;

    @Override
    public void onAdDismissedFullScreenContent()
    {
        shower.ads.ResetAd(shower.ads.REWARD);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
        shower.ads.ResetAd(shower.ads.REWARD);
    }

    public RewardedAdContentCallback(RewardedAdShower settheshower)
    {
        shower = settheshower;
    }
}
