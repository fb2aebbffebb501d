// Stand-in for the ironSource SDK's per-process main object, which holds the current controller.
package com.ironsource.sdk.d;

import android.content.Context;

public final class b_2 {
    private static b_2 instance;
    public final Holder a = new Holder();

    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public static final class Holder {
        /** The current controller, or null. */
        public Object a;
    }
}
