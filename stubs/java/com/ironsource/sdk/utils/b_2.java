// Stand-in for the ironSource SDK's shared-preferences holder; its owner sets the preferences.
package com.ironsource.sdk.utils;

import android.content.SharedPreferences;

public final class b_2 {
    private static b_2 instance;
    public SharedPreferences a;

    public static synchronized b_2 a() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }
}
