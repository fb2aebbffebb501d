// Stand-in for the billing library's log helper and reader of the store's answer Bundles.
package d.b.b.a.h.j;

import android.os.Bundle;
import android.util.Log;

public final class i {
    private i() {
    }

    public static void a(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void a(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    /** Base extras of a buy intent. */
    public static Bundle a(d.a.a.a.f flowParams, boolean k, boolean p, boolean q, String libraryVersion) {
        // Only the library version is set here, whereas the real helper also copies fields of the
        // flow params into the extras.
        Bundle extras = new Bundle();
        extras.putString("playBillingLibraryVersion", libraryVersion);
        return extras;
    }

    public static int a(Bundle response, String tag) {
        if (response == null) {
            b(tag, "Unexpected null bundle received!");
            return 6;
        }
        return response.getInt("RESPONSE_CODE", 0);
    }

    public static String b(Bundle response, String tag) {
        return response == null ? "" : response.getString("DEBUG_MESSAGE", "");
    }
}
