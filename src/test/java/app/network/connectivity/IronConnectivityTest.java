/*
 * Checks that the connectivity receiver and the network callback turn the connectivity manager's
 * state into listener reports, using Robolectric shadows to set the active network and its
 * capabilities. The listener records each report as text in got, and each test compares the whole
 * ordered list.
 */
package app.network.connectivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.*;
import com.ironsource.sdk.service.Connectivity.d_2;
import java.util.*;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class IronConnectivityTest {
    /**
     * Reports in arrival order: none, a type name, or a type name followed by the details object's
     * type field.
     */
    private final List<String> got = new ArrayList<>();
    private final d_2 listener = new d_2() {
        public void a() { got.add("none"); }
        public void a(String type) { got.add(type); }
        public void a(String type, JSONObject details) { got.add(type + " " + details.optString("type")); }
    };
    private Context ctx;
    private ConnectivityManager cm;

    @Before public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void setWifi(boolean connected) {
        // Connected sets an active wifi network; disconnected clears the active network entirely.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test public void receiverReportsNoneOrType() {
        ConnectivityReceiver receiver = new ConnectivityReceiver(new com.ironsource.sdk.service.Connectivity.a_2(listener));
        setWifi(false);
        // The receiver gets a null intent, so its report must come from the manager's current
        // state.
        receiver.onReceive(ctx, null);
        setWifi(true);
        receiver.onReceive(ctx, null);
        assertEquals(List.of("none", "wifi"), got);
    }

    @Test public void callbackReportsNetworkChanges() {
        NetworkStateCallback cb = new NetworkStateCallback(new com.ironsource.sdk.service.Connectivity.e_2(listener), ctx);
        Network net = ShadowNetwork.newInstance(7);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // Network 7's capabilities carry the wifi transport, which appears as the details type in
        // the two-word reports.
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(net, caps);
        setWifi(true);
        cb.onAvailable(net);
        cb.onAvailable(null);
        cb.onCapabilitiesChanged(net, caps);
        cb.onLinkPropertiesChanged(net, null);
        // Null networks are passed as well, and the run must not throw.
        cb.onCapabilitiesChanged(null, caps);
        cb.onLinkPropertiesChanged(null, null);
        cb.onLost(net);
        setWifi(false);
        cb.onLost(net);
        // Seven callback calls give five reports, so not every call reports; the last report,
        // none, follows the clearing of the active network.
        assertEquals(List.of("wifi", "wifi", "wifi wifi", "wifi wifi", "none"), got);
    }
}
