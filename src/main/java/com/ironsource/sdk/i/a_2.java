/*
 * Decides whether a back press is consumed, from the stored "back_button_state" value. Only the
 * third state is consumed; it also sends a "nativeNavigationPressed" message with action "back"
 * when a controller is found.
 */
package com.ironsource.sdk.i;

import android.app.Activity;

import com.ironsource.sdk.controller.x;
import com.ironsource.sdk.g.d_2;
import com.ironsource.sdk.utils.b_2;

public final class a_2 {
    public static boolean a(Activity activity) {
        // A missing value defaults to "2"; a stored value that is not a number throws
        // NumberFormatException outside the try.
        int storedState = Integer.parseInt(b_2.a().a.getString("back_button_state", "2"));
        // 0 and 1 select the first two states; every other number, including the default 2,
        // selects the third.
        int state = storedState == 0 ? d_2.a_2.a : storedState == 1 ? d_2.a_2.b : d_2.a_2.c;
        // Only the third back button state forwards the press to the controller
        switch (d.c.e.g.a_2.a[state - 1]) {
            case 1:
            case 2:
                break;
            case 3:
                try {
                    // A null controller sends nothing, yet the press is still reported as
                    // consumed.
                    x controller = (x) com.ironsource.sdk.d.b_2.a(activity).a.a;
                    if (controller != null) {
                        controller.b(x.b("nativeNavigationPressed",
                                x.a("action", "back", null, null, null, null, null, null, null, false)));
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            default:
                return false;
        }
        return false;
    }
}
