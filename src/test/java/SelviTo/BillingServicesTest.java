/*
 * Robolectric tests for RaptBillingServices, using a StoreBinder registered as the bind target of
 * the store's billing service. startUp registers that bind, sends the billing:startup query and
 * pumps the main looper until the client is started and has its first purchase list. buy calls
 * Purchase as the engine would and then plays the host's part, passing the store's answer back
 * through ProxyBillingActivity. The store's owned list is read afterward to check what was
 * acknowledged or consumed, and billing log lines are compared exactly.
 */
package SelviTo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.StoreBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingServicesTest {
    private Activity activity;
    private StoreBinder store;
    /**
     * One billing object per test instance; setUp attaches it to a fresh activity.
     */
    private final RaptBillingServices billing = new RaptBillingServices();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        store = new StoreBinder(activity.getApplicationContext());
        billing.SetActivity(activity);
    }

    private static void pump(BooleanSupplier done) {
        // Polls for up to 5000 ms, idling the main looper and parking 1 ms between checks so that
        // other threads can make progress too.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(1_000_000);
        }
    }

    private void startUp() {
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "StoreService";
        // Makes the BIND intent for com.android.vending resolvable and maps that component to the
        // store binder, so binding to it connects here.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), info);
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "StoreService"), store);
        assertEquals(0, billing.Query("billing:startup", ""));
        // Startup is asynchronous: the query returns 0 at once, and the flags are polled until the
        // client is up, the first list is fetched and nothing is waiting.
        pump(() -> billing.mIsStarted && !billing.mFetchingFirstPurchaseList && !billing.mWaiting);
    }

    /** Plays the engine's Purchase and the host's part: starts ProxyBillingActivity, delivers the store screen's answer. */
    private void buy(String id) {
        billing.Purchase(id);
        Intent[] proxy = new Intent[1];
        // Stops either when the purchase completes with no store screen or when the next started
        // activity carries BUY_INTENT; the assignment inside the lambda keeps that intent for the
        // steps below.
        pump(() -> billing.IsPurchaseComplete() || (proxy[0] = shadowOf(activity).getNextStartedActivity()) != null
                && proxy[0].hasExtra("BUY_INTENT"));
        if (!billing.IsPurchaseComplete()) {
            // Builds the proxy activity from that intent and lets the store answer the saved buy
            // intent. The answer then goes back through onActivityResult with the request code the
            // proxy used for its intent sender.
            ShadowActivity screen = shadowOf(Robolectric.buildActivity(ProxyBillingActivity.class, proxy[0]).setup().get());
            PendingIntent buyIntent = proxy[0].getParcelableExtra("BUY_INTENT");
            Instrumentation.ActivityResult answer = store.answer(shadowOf(buyIntent).getSavedIntent());
            screen.callOnActivityResult(screen.getLastIntentSenderRequest().requestCode, answer.getResultCode(), answer.getResultData());
        }
        pump(billing::IsPurchaseComplete);
    }

    private List<String> storeOwned() {
        // The store's owned in-app items as JSON strings.
        return store.getPurchases("", "inapp").getStringArrayList("INAPP_PURCHASE_DATA_LIST");
    }

    private List<String> logs() {
        List<String> lines = new ArrayList<>();
        // Messages under the billing tag, in logging order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("::GAMESTUDIO")) lines.add(item.msg);
        return lines;
    }

    @Test
    public void startupFetchesOwnedListConsumingAndAcknowledging() {
        // setPaid(true) makes store answers complete the payment; both items are bought straight
        // from the store before startup, so startup finds them already owned.
        store.setPaid(true);
        for (String id : new String[] {"coins", "removeads"}) {
            PendingIntent buyIntent = store.getBuyIntent(17, "", id, "inapp", new Bundle()).getParcelable("BUY_INTENT");
            store.answer(shadowOf(buyIntent).getSavedIntent());
        }
        startUp();
        // RemoveAds matches removeads regardless of case; coins reads as not purchased, and the
        // store ends up holding only removeads, acknowledged.
        assertTrue(billing.IsPurchased("RemoveAds"));
        assertFalse(billing.IsPurchased("coins"));
        pump(() -> storeOwned().size() == 1 && storeOwned().get(0).contains("\"acknowledged\":true"));
        assertTrue(storeOwned().get(0).contains("removeads"));
    }

    @Test
    public void startupWithoutStoreReportsUnavailable() {
        // No service is registered, so startup never finishes: mIsStarted stays false and
        // mFetchingFirstPurchaseList stays true.
        billing.Query("billing:startup", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(billing.mIsStarted);
        assertTrue(billing.mFetchingFirstPurchaseList);
        assertEquals(0, ((d.a.a.a.d_2) billing.mBillingClient).a);
    }

    @Test
    public void unpaidPurchaseIsCancelled() {
        startUp();
        // The store is unpaid, so its answer is a cancellation: no token, nothing in mPurchaseList
        // and nothing owned.
        buy("coins");
        assertFalse(billing.IsPurchaseSucceeded());
        assertEquals("The purchase was cancelled before it could be completed.", billing.GetPurchaseResultText());
        assertEquals("", billing.GetPurchaseToken());
        assertTrue(billing.mPurchaseList.isEmpty());
        assertTrue(storeOwned().isEmpty());
    }

    @Test
    public void paidPurchaseSucceedsThenIsAcknowledgedOrConsumed() {
        store.setPaid(true);
        startUp();
        buy("removeads");
        assertTrue(billing.IsPurchaseSucceeded());
        assertEquals("Purchase succeeded!", billing.GetPurchaseResultText());
        // The first order from a fresh store is GPA.0000-1, and its token is that ID prefixed with
        // "token.".
        assertEquals("GPA.0000-1", billing.GetPurchaseOrderID());
        assertEquals("token.GPA.0000-1", billing.GetPurchaseToken());
        assertNotNull(billing.FindPurchase("removeads"));
        pump(() -> storeOwned().size() == 1 && storeOwned().get(0).contains("\"acknowledged\":true"));

        // coins_100 is consumed after purchase: the store still owns one item and FindPurchase
        // stops finding it.
        buy("coins_100");
        assertEquals("Purchase succeeded!", billing.GetPurchaseResultText());
        pump(() -> storeOwned().size() == 1 && billing.FindPurchase("coins_100") == null);

        // Buying an owned item again counts as success but reports the already-owned text.
        buy("removeads");
        assertTrue(billing.IsPurchaseSucceeded());
        assertEquals("You already own this item!  No purchases were made!", billing.GetPurchaseResultText());
    }

    @Test
    public void lookupsAcknowledgeAndConsumeReachTheStore() throws Exception {
        store.setPaid(true);
        startUp();
        buy("removeads");
        pump(() -> storeOwned().get(0).contains("\"acknowledged\":true"));
        // REMOVEADS matches regardless of case; the call returns false here, yet the item leaves
        // the local list at once and the store after pumping.
        assertFalse(billing.ConsumePurchase("REMOVEADS"));
        assertNull(billing.FindPurchase("removeads"));
        pump(() -> storeOwned().isEmpty());

        buy("coins");
        ShadowLog.clear();
        // AcknowledgePurchase returns true at once, and the store's result arrives later as this
        // exact log line, so the test pumps for it.
        assertTrue(billing.AcknowledgePurchase("coins"));
        pump(() -> logs().contains("GAME> BILLING>(1) Purchase acknowledged and processed: code 0: "));

        // An entry built from hand-written JSON with purchaseState 4 is not counted as purchased.
        billing.mPurchaseList.add(new d.a.a.a.l("{\"productId\":\"gems\",\"purchaseState\":4}"));
        assertFalse(billing.IsPurchased("gems"));
        // IDs that are not in the list make both calls return false.
        assertFalse(billing.AcknowledgePurchase("nope"));
        assertFalse(billing.ConsumePurchase("nope"));
    }

    @Test
    public void queriesOtherThanStartup() {
        // Shutdown answers 0; restore is unhandled, returns 0 and logs exactly one line, and its
        // string and bytes forms give "" and null.
        assertEquals(0, billing.Query("billing:shutdown", ""));
        assertEquals(0, billing.Query("billing:restore", ""));
        assertEquals(List.of("GAME> BILLING>Unhandled Query: billing:restore"), logs());
        assertEquals("", billing.QueryString("billing:restore", ""));
        assertNull(billing.QueryBytes("billing:restore", ""));
    }
}
