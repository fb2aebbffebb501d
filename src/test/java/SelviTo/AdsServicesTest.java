/*
 * Robolectric tests for RaptAdServices. Each test attaches a host activity, calls StartAds and
 * drives the main looper by hand so posted work runs. ShowAd is called from a separate thread as
 * the engine would call it, while the test thread idles the looper and accepts the consent dialog.
 * The checks cover ad IDs read from resources, family settings pushed into MobileAds, loading and
 * showing interstitial and rewarded ads, one-time consent, ignored empty IDs, stored GDPR choices,
 * and the integer and string queries.
 */
package SelviTo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Looper;

import com.callarex.SB.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsServicesTest {
    /** A host whose application resources say Family = "true". */
    public static class FamilyActivity extends Activity {
        @Override
        public Context getApplicationContext() {
            // Only the application context's resources change: the anonymous Resources answers
            // "true" for the entry named Family and defers every other id, so the activity's own
            // resources stay as built.
            Resources r = super.getResources();
            Resources family = new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return getResourceEntryName(id).equals("Family") ? "true" : super.getString(id);
                }
            };
            return new ContextWrapper(super.getApplicationContext()) {
                @Override
                public Resources getResources() {
                    return family;
                }
            };
        }
    }

    /**
     * JUnit creates a new test instance for each test, so every test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static void idle() {
        // Posted UI work runs only when the test idles the main looper like this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String text) {
        // Substring match on any message logged under the services' tag.
        return ShadowLog.getLogsForTag("::CALLAREX").stream().anyMatch(l -> l.msg.contains(text));
    }

    private static RaptAdServices started(Activity host) {
        RaptAdServices ads = new RaptAdServices();
        ads.SetActivity(host);
        ads.StartAds("SB");
        // Idling right after StartAds makes sure the work it posted has run before the test
        // inspects the services.
        idle();
        return ads;
    }

    /** The engine's ShowAd on its own thread; the host idles and accepts the consent dialog. */
    private static boolean show(RaptAdServices ads, String id) throws InterruptedException {
        // A one-element array lets the lambda pass its result back to this thread.
        boolean[] shown = new boolean[1];
        Thread engine = new Thread(() -> shown[0] = ads.ShowAd(id));
        engine.start();
        // Up to 500 rounds of idle, click and a 10 ms join, about 5 s of joins, before ShowAd is
        // declared stuck.
        for (int i = 0; i < 500 && engine.isAlive(); i++) {
            idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing())
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            engine.join(10);
        }
        assertFalse("ShowAd still blocked", engine.isAlive());
        // One more idle so that work posted as the ad closed has run before the caller checks
        // IsAdDismissed or IsAdReady.
        idle();
        return shown[0];
    }

    @Test
    public void startAdsReadsIdsAndAppliesFamilyMode() {
        // Captured before any start, so assertSame shows that a non-family start leaves the
        // MobileAds configuration object as it was.
        RequestConfiguration before = MobileAds.getRequestConfiguration();
        RaptAdServices ads = started(activity);
        assertEquals(activity.getString(R.string.MyAdmobInterstitial), ads.mAdmob.mInterstitialAdID);
        assertEquals(activity.getString(R.string.MyAdmobReward), ads.mAdmob.mRewardedAdID);
        assertFalse(ads.mAdmob.mFamily);
        assertSame(before, MobileAds.getRequestConfiguration());
        assertTrue(logged("Ads Started:"));

        // The second start uses a host whose Family string is "true"; 1 is the library's
        // child-directed tag value for true, and "G" is the content rating cap.
        ads = started(Robolectric.buildActivity(FamilyActivity.class).setup().get());
        assertTrue(ads.mAdmob.mFamily);
        assertEquals(1, MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment());
        assertEquals("G", MobileAds.getRequestConfiguration().getMaxAdContentRating());
    }

    @Test
    public void interstitialShowsAndReloads() throws InterruptedException {
        RaptAdServices ads = started(activity);
        ads.LoadAd("I", "");
        idle();
        assertTrue(ads.IsAdReady("I"));
        assertTrue(show(ads, "I"));
        assertTrue(ads.IsAdDismissed());
        // Ready again after dismissal, so closing an interstitial leads to a new load.
        assertTrue(ads.IsAdReady("I"));
    }

    @Test
    public void rewardedShowGivesTheReward() throws InterruptedException {
        RaptAdServices ads = started(activity);
        // Before any load, ShowAd returns false at once instead of blocking, so it can run on the
        // test thread.
        assertFalse(ads.ShowAd("R"));
        ads.LoadAd("R", "");
        idle();
        assertTrue(show(ads, "R"));
        assertTrue(ads.IsAdDismissed());
        assertEquals("coins:10", ads.GetAdResult());
    }

    @Test
    public void consentIsAskedOnceThenShowGoesOn() throws InterruptedException {
        RaptAdServices ads = started(activity);
        ads.LoadAd("I", "");
        idle();
        assertTrue(show(ads, "I"));
        // One dialog in total so far, the consent form; the count stays at one through the second
        // show and the relaunch.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(ads.IsAdDismissed());

        assertTrue(show(ads, "I"));
        // A later launch finds consent obtained and shows no form either.
        RaptAdServices relaunched = started(activity);
        relaunched.LoadAd("I", "");
        idle();
        assertTrue(show(relaunched, "I"));
        assertTrue(relaunched.IsAdDismissed());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void unsetAdIdIsNotLoaded() {
        RaptAdServices ads = started(activity);
        ads.mAdmob.mInterstitialAdID = "";
        ads.LoadAd("I", "");
        // Runs at most ten queued tasks one at a time and then requires an empty queue, so a load
        // that kept reposting work would fail here.
        for (int i = 0; i < 10 && !shadowOf(Looper.getMainLooper()).isIdle(); i++)
            shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertFalse(ads.IsAdReady("I"));
    }

    @Test
    public void gdprChoiceIsStoredAndSaved() {
        RaptAdServices ads = started(activity);
        // Each GDPR query returns 0 and writes its status to the consent preferences:
        // "ads:lessrelevant" gives NON_PERSONALIZED and "ads:relevant" gives PERSONALIZED.
        assertEquals(0, ads.Query("ads:lessrelevant", ""));
        assertEquals("NON_PERSONALIZED", activity.getSharedPreferences("consent_standin", 0).getString("status", ""));
        assertEquals(0, ads.Query("ads:relevant", ""));
        assertEquals("PERSONALIZED", activity.getSharedPreferences("consent_standin", 0).getString("status", ""));
        // The last query string itself is stored under GDPR in the AdServices preferences.
        assertEquals("ads:relevant", activity.getSharedPreferences("AdServices", 0).getString("GDPR", ""));
    }

    @Test
    public void queriesAnswerIdAndBannerHeight() {
        RaptAdServices ads = started(activity);
        String id = ads.QueryString("ads:id", "");
        assertFalse(id.isEmpty());
        // The ID must outlive clearing the adid_standin preferences, so the second query cannot be
        // reading it from that file.
        activity.getSharedPreferences("adid_standin", 0).edit().clear().commit();
        assertEquals(id, ads.QueryString("ads:id", ""));

        // Banner height is 90 here; a bannersize query returns 0 and logs the size it got, and an
        // unknown query returns 0 and logs its name.
        assertEquals(90, ads.Query("ads:bannerheight", ""));
        assertEquals(0, ads.Query("ads:bannersize:320x50", ""));
        assertTrue(logged("SetCustomBanner:ads:bannersize:320x50"));
        assertEquals(0, ads.Query("ads:other", ""));
        assertTrue(logged("Unhandled AdServices Query = ads:other"));
    }
}
