// Stand-in for the ironSource SDK's looper provider: results are delivered on the main looper.
package com.ironsource.environment.e;

import android.os.Looper;

public class a_2 {
    public static Looper a() {
        return Looper.getMainLooper();
    }
}
