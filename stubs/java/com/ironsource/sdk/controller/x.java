// Stand-in for the ironSource SDK's web controller: builds the message text and records and logs
// what it is sent.
package com.ironsource.sdk.controller;

import com.ironsource.sdk.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class x {
    public final List<String> sent = new ArrayList<>();

    /** The non-null key/value pairs as a JSON object; the last two arguments are not used here. */
    public static String a(String k1, String v1, String k2, String v2, String k3, String v3,
            String k4, String v4, String extra, boolean flag) {
        String[] pairs = {k1, v1, k2, v2, k3, v3, k4, v4};
        StringBuilder json = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i] != null && pairs[i + 1] != null) {
                json.append(json.length() == 0 ? "" : ",").append(JSONObject.quote(pairs[i]))
                        .append(':').append(JSONObject.quote(pairs[i + 1]));
            }
        }
        return "{" + json + "}";
    }

    public static String b(String name, String params) {
        return "{\"name\":" + JSONObject.quote(name) + ",\"params\":" + params + "}";
    }

    public void b(String message) {
        sent.add(message);
        Logger.i("Controller", message);
    }
}
