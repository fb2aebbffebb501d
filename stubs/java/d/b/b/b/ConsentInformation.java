// Stand-in for the UMP consent information: the status is kept in SharedPreferences ("ump_standin",
// key "status"), 2 (required) until the consent form is accepted, then 3 (obtained).
package d.b.b.b;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private final SharedPreferences mPrefs;

    public ConsentInformation(Context context) {
        mPrefs = context.getSharedPreferences("ump_standin", Context.MODE_PRIVATE);
    }

    public int a() {
        return mPrefs.getInt("status", 2);
    }

    void obtained() {
        mPrefs.edit().putInt("status", 3).apply();
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params, c_2.b_2 onSuccess, c_2.a_2 onFailure) {
        new Handler(Looper.getMainLooper()).post(onSuccess::a);
    }
}
