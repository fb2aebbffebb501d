/*
 * Turns each connectivity broadcast into a listener call. The string that a_2.a(context) returns
 * decides the branch: "none" calls the no-argument a(), and any other string is passed to
 * a(String).
 */
package app.network.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectivityReceiver extends BroadcastReceiver {
    public com.ironsource.sdk.service.Connectivity.a_2 connectivityListener;

    public ConnectivityReceiver(com.ironsource.sdk.service.Connectivity.a_2 listener) {
        connectivityListener = listener;
    }

    @Override public void onReceive(Context context, Intent intent) {
        final String netType = com.ironsource.d.a_2.a(context);

        if(netType.equals("none")) {
            connectivityListener.a.a();
        } else {
            connectivityListener.a.a(netType);
        }
    }
}
