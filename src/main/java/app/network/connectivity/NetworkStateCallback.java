/*
 * Forwards ConnectivityManager network callbacks to service.c. Availability passes one string,
 * capability and link changes pass two values derived from the network and context, and loss
 * triggers the no-argument call. The context must be set in the constructor before any callback
 * arrives, since every branch uses it.
 */
package app.network.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.ironsource.sdk.service.Connectivity.e_2;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public e_2 service;
    public Context context;

    @Override public final void onAvailable(Network network) {

        if (network != null) {
            String type = com.ironsource.d.a_2.a(network, context);
            com.ironsource.d.a_2.a(context, network);
            service.c.a(type);
        } else {
            String type = com.ironsource.d.a_2.a(context);
            com.ironsource.d.a_2.a(context, com.ironsource.d.a_2.b(context));
            service.c.a(type);
        }
    }

    @Override public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        // A null network is ignored here and in onLinkPropertiesChanged, so no call reaches
        // service.c.
        if (network != null) {
            service.c.a(com.ironsource.d.a_2.a(network, context), com.ironsource.d.a_2.a(context, network));
        }
    }

    @Override public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        if (network != null) {
            service.c.a(com.ironsource.d.a_2.a(network, context), com.ironsource.d.a_2.a(context, network));
        }
    }

    @Override public final void onLost(Network network) {
        // Losing one network is reported only when the context-based lookup returns "none".
        if (com.ironsource.d.a_2.a(context).equals("none")) {

            service.c.a();
        }
    }

    public NetworkStateCallback(e_2 service, Context context) {
        this.service = service;
        this.context = context;
    }
}
