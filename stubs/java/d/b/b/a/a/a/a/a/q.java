// Stand-in for Google's stored sign-in: the last account and its options, in the app's
// SharedPreferences.
package d.b.b.a.a.a.a.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class q {
    private final SharedPreferences prefs;

    private q(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static q a(Context context) {
        return new q(context.getApplicationContext().getSharedPreferences("play_signin", Context.MODE_PRIVATE));
    }

    public GoogleSignInAccount b() {
        return GoogleSignInAccount.decode(prefs.getString("account", null));
    }

    public GoogleSignInOptions c() {
        return GoogleSignInOptions.decode(prefs.getString("options", null));
    }

    public void save(GoogleSignInAccount account, GoogleSignInOptions options) {
        prefs.edit().putString("account", account.encode()).putString("options", options.encode()).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
