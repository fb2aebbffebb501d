package app.gameservices;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Whether the ad is dismissed or fails to show, rewarded slot 0 is reset.
 */
public class RewardedAdContentCallback extends FullScreenContentCallback
{
    public final RewardedAdShower shower;

    @Override
    public void onAdDismissedFullScreenContent()
    {
        shower.ads.ResetAd(0);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
        shower.ads.ResetAd(0);
    }

    public RewardedAdContentCallback(RewardedAdShower settheshower)
    {
        shower = settheshower;
    }
}
