// Stand-in for the ironSource SDK's network-type helpers; reads ConnectivityManager.
package com.ironsource.d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 {
    /** The active network's type: "wifi", "cellular", "other", or "none" when not connected. */
    public static String a(Context ctx) {
        NetworkInfo info = manager(ctx).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        int type = info.getType();
        return type == ConnectivityManager.TYPE_WIFI ? "wifi" : type == ConnectivityManager.TYPE_MOBILE ? "cellular" : "other";
    }

    /** The given network's type by its transport, or "none" without capabilities. */
    public static String a(Network network, Context ctx) {
        NetworkCapabilities caps = manager(ctx).getNetworkCapabilities(network);
        if (caps == null) {
            return "none";
        }
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? "wifi"
                : caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? "cellular" : "other";
    }

    /** The network's type and bandwidths; empty for a null network or one without capabilities. */
    public static JSONObject a(Context ctx, Network network) {
        JSONObject details = new JSONObject();
        NetworkCapabilities caps = network == null ? null : manager(ctx).getNetworkCapabilities(network);
        if (caps != null) {
            try {
                details.put("type", a(network, ctx));
                details.put("downKbps", caps.getLinkDownstreamBandwidthKbps());
                details.put("upKbps", caps.getLinkUpstreamBandwidthKbps());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return details;
    }

    public static Network b(Context ctx) {
        return manager(ctx).getActiveNetwork();
    }

    private static ConnectivityManager manager(Context ctx) {
        return (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
