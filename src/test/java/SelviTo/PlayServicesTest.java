/*
 * Drives RaptPlayServices inside a Robolectric activity through its string-keyed Query and
 * QueryString calls and its snapshot methods, checking sign-in, sign-out, cloud saves,
 * achievements and the local cloud folder. Many calls hand work to the main looper, so the helpers
 * idle that looper before results are read. Manual sign-in starts an activity for result. The test
 * builds the sign-in screen from that intent, accepts or cancels it, and feeds the outcome back
 * through onActivityResult.
 */
package SelviTo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callarex.SB.R;

import d.b.b.a.a.a.a.a.SignInScreen;
import d.b.b.a.g.AchievementsScreen;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {
    private Activity activity;
    /**
     * Reassigned mid-test to a new instance, to check which state outlives a single service
     * object.
     */
    private RaptPlayServices play;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        play = newServices();
    }

    private RaptPlayServices newServices() {
        RaptPlayServices services = new RaptPlayServices();
        // The app ID comes from the GOOGLE_PLAY_ID string resource.
        services.SetActivity(activity, activity.getString(R.string.GOOGLE_PLAY_ID));
        return services;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int query(String key) {
        // Passes the key as both arguments, then idles the main looper so any posted work has
        // finished before the next query reads state.
        int result = play.Query(key, key);
        idle();
        return result;
    }

    private String error() {
        // Reads the last error text; the default is an empty string.
        return play.QueryString("playservices:geterror", "");
    }

    private String list() {
        play.StartGetSnapshotList();
        idle();
        // The listing must be complete after one idle. Names come back joined by '|', and an empty
        // listing is the empty string.
        assertTrue(play.IsGetSnapshotListComplete());
        return play.GetSnapshotList();
    }

    /** Manual sign-in, answered on the stand-in screen and forwarded as the host activity will. */
    private void signIn(boolean accept) {
        query("playservices:signin");
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Sign-in is started for result with request code 1000; the same code is used when the
        // result is forwarded.
        assertEquals(1000, started.requestCode);
        // While the screen's answer is pending, the service reports that it is signing in.
        assertEquals(1, query("playservices:issigningin"));
        Activity screen = Robolectric.buildActivity(SignInScreen.class, started.intent).setup().get();
        // Accepting clicks the first child of the screen's content view; cancelling finishes the
        // screen without setting a result.
        if (accept) {
            ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        } else {
            screen.finish();
        }
        // Forwards whatever result code and data the screen set, so a cancel arrives as the
        // screen's default result.
        play.onActivityResult(1000, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
        // Either outcome must end the signing-in state, or a retry could not start.
        assertEquals(0, query("playservices:issigningin"));
    }

    @Test
    public void playServicesExist() {
        assertEquals(1, query("playservices:exists"));
    }

    @Test
    public void silentSignInWorksOnlyAfterAManualOne() {
        // Before any manual sign-in, silent sign-in fails at once with the Play Games message
        // rather than staying in progress.
        query("playservices:signinsilently");
        assertEquals(0, query("playservices:issignedin"));
        assertEquals(0, query("playservices:issigningin"));
        assertEquals("Do you have Google Play Games installed?", error());

        signIn(true);
        // A fresh service object signs in silently after the earlier manual sign-in, so that
        // sign-in outlives the instance that made it.
        play = newServices();
        query("playservices:signinsilently");
        assertEquals(1, query("playservices:issignedin"));
    }

    @Test
    public void manualSignInSignsInAndChecksTheCloud() {
        signIn(true);
        assertEquals(1, query("playservices:issignedin"));
        assertEquals(0, query("playservices:hasclouddata"));
    }

    @Test
    public void cancelledSignInStaysSignedOutAndCanBeRetried() {
        signIn(false);
        assertEquals(0, query("playservices:issignedin"));
        // A cancel leaves its own error text, and the next signIn still runs the full flow, so
        // cancelling does not block a retry.
        assertEquals("Sign-in cancelled", error());

        signIn(true);
        assertEquals(1, query("playservices:issignedin"));
    }

    @Test
    public void signOutKeepsThePlayersSaves() {
        signIn(true);
        play.SaveSnapshot("slot", new byte[] {7});
        idle();
        query("playservices:signout");
        assertEquals(0, query("playservices:issignedin"));

        signIn(true);
        // After signing back in, the earlier save is still listed: signing out ends the session
        // but keeps the saves.
        assertEquals(1, query("playservices:hasclouddata"));
        assertEquals("slot", list());
    }

    @Test
    public void cloudSavesAreListedLoadedAndDeleted() throws InterruptedException {
        signIn(true);
        // With waitsnapshots on, the query returns 1 and the next save blocks its caller until
        // done; turning it off returns 0.
        assertEquals(1, query("playservices:waitsnapshots=yes"));
        // The blocking save runs on its own thread while this loop keeps idling the main looper
        // and rejoins every 10 ms until the worker ends.
        Thread worker = new Thread(() -> play.SaveSnapshot("b", new byte[] {2, 3}));
        worker.start();
        while (worker.isAlive()) {
            idle();
            worker.join(10);
        }
        assertEquals(0, query("playservices:waitsnapshots=no"));
        play.SaveSnapshot("a", new byte[] {1});
        idle();
        assertEquals(1, query("playservices:hasclouddata"));
        // Although b was saved first, the list reads a|b, so listing order is not save order.
        assertEquals("a|b", list());

        int id = play.StartLoadSnapshot("b");
        idle();
        assertTrue(play.IsSnapshotLoadComplete(id));
        assertArrayEquals(new byte[] {2, 3}, play.GetLoadedSnapshotData(id));
        // Loaded data can be taken only once; a second take returns null.
        assertNull(play.GetLoadedSnapshotData(id));

        // A name that was never saved still completes, with null data.
        int missing = play.StartLoadSnapshot("never saved");
        idle();
        assertTrue(play.IsSnapshotLoadComplete(missing));
        assertNull(play.GetLoadedSnapshotData(missing));

        play.DeleteSnapshot("a");
        idle();
        assertEquals("b", list());
        play.DeleteSnapshot("b");
        idle();
        // Deleting the last save empties the list and clears hasclouddata.
        assertEquals("", list());
        assertEquals(0, query("playservices:hasclouddata"));
    }

    @Test
    public void signedOutCloudCallsReturnAtOnce() {
        // Even with waitsnapshots on, a save made while signed out returns without blocking, and a
        // load returns -1 as its id.
        query("playservices:waitsnapshots=yes");
        play.SaveSnapshot("a", new byte[] {1});
        assertEquals(-1, play.StartLoadSnapshot("a"));
        assertEquals("", list());
        assertEquals(0, query("playservices:hasclouddata"));
    }

    @Test
    public void achievementsAreRecordedAndShown() {
        signIn(true);
        query("playservices:getachievement:first_win");
        query("playservices:showachievements");
        IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, shown.requestCode);
        Activity screen = Robolectric.buildActivity(AchievementsScreen.class, shown.intent).setup().get();
        // The achievements screen's first content child is a text view that names each recorded
        // achievement.
        TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().contains("first_win"));
    }

    @Test
    public void localCloudIsTheDocumentsFolderAndUnknownKeysAreEmpty() {
        String path = play.QueryString("playservices:localcloud", "");
        // The path ends with Documents/ plus the activity title, and that folder exists after the
        // query.
        assertTrue(path, path.endsWith("Documents/" + activity.getTitle()));
        assertTrue(new File(path).isDirectory());
        // An unknown key yields 0 from Query and the given default from QueryString.
        assertEquals(0, query("playservices:nosuchkey"));
        assertEquals("", play.QueryString("playservices:nosuchkey", ""));
    }
}
