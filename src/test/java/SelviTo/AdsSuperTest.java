/*
 * Checks how AdSuper's IsLoaded, Load and Show turn a type name into calls to a provider's hooks
 * after Setup. The anonymous provider appends a short code for each hook it reaches, so the single
 * string comparison at the end proves both which hooks ran and in what order.
 */
package SelviTo;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsSuperTest {
    private final StringBuilder calls = new StringBuilder();

    private final AdSuper provider = new AdSuper() {
        @Override public boolean IsInterstitialLoaded() { calls.append("Ii "); return true; }
        @Override public boolean IsRewardLoaded() { calls.append("Ir "); return true; }
        @Override public boolean IsBannerLoaded() { calls.append("Ib "); return true; }
        @Override public void LoadInterstitial() { calls.append("Li "); }
        @Override public void LoadReward() { calls.append("Lr "); }
        @Override public void LoadBanner() { calls.append("Lb "); }
        @Override public void ShowInterstitial() { calls.append("Si "); }
        @Override public void ShowReward() { calls.append("Sr "); }
        // Also records mAdPosition, showing the position that the type name set before ShowBanner
        // ran.
        @Override public void ShowBanner(boolean isOn) { calls.append("Sb" + isOn + mAdPosition + " "); }
    };

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("::CALLAREX").stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void dispatchesByTypeName() {
        provider.Setup(new RaptAdServices(), "id");
        // Matching ignores case and extra words: "reward" and "Banner top" both count.
        assertTrue(provider.IsLoaded("Interstitial") && provider.IsLoaded("reward") && provider.IsLoaded("Banner top"));
        // A leading minus answers true without reaching any hook, since no code for it appears
        // between "Ib" and "Li".
        assertTrue(provider.IsLoaded("-anything"));
        assertFalse(provider.IsLoaded("video"));

        provider.Load("interstitial");
        provider.Load("REWARD");
        provider.Load("banner");
        provider.Load("video");
        assertTrue(logged("Invalid Ad to load: video"));

        provider.Show("interstitial");
        provider.Show("reward");
        provider.Show("banner bottom");
        provider.Show("banner top");
        // "-banner" hides the banner: ShowBanner(false), with the position still TOP from the
        // previous call.
        provider.Show("-banner");
        provider.Show("video");
        // An unknown name only logs; it adds nothing to calls.
        assertTrue(logged("Invalid Ad to show: video"));
        assertEquals("Ii Ir Ib Li Lr Lb Si Sr SbtrueBOTTOM SbtrueTOP SbfalseTOP ", calls.toString());
    }
}
