// Stand-in for the advertising-id service: a per-install id, made on first use and kept in
// SharedPreferences ("adid_standin", key "id").
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import d.b.b.a.c.GooglePlayServicesNotAvailableException;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException, GooglePlayServicesNotAvailableException {
        // Unlike Play services, this gives a per-install random UUID, with no service call or
        // main-thread check.
        SharedPreferences prefs = context.getSharedPreferences("adid_standin", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return new Info(id);
    }

    public static class Info {
        private final String mId;

        Info(String id) {
            mId = id;
        }

        public String getId() {
            return mId;
        }
    }
}
