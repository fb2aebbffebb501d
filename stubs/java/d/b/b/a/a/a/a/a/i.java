// Stand-in for Google's sign-in internals: a debug log, the sign-in screen's intent and local
// sign-out.
package d.b.b.a.a.a.a.a;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class i {
    public static final Logger a = new Logger();

    private i() {
    }

    public static Intent a(Context context, GoogleSignInOptions options) {
        return new Intent(context, SignInScreen.class).putExtra(SignInScreen.OPTIONS, options.encode());
    }

    public static void a(Context context) {
        q.a(context).clear();
    }

    public static final class Logger {
        public void a(String message) {
            Log.d("GoogleSignIn", message);
        }
    }
}
