// Stand-in for the Play Games entry point: the games scope and the clients of one player.
package d.b.b.a.g;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

public final class e_2 {
    public static final Scope e = new Scope("https://www.googleapis.com/auth/games");

    private e_2() {
    }

    public static a_2 a(Context context, GoogleSignInAccount account) {
        return new a_2(context, account);
    }

    public static f_2 b(Context context, GoogleSignInAccount account) {
        return new f_2();
    }

    public static k c(Context context, GoogleSignInAccount account) {
        return new k();
    }

    public static l d(Context context, GoogleSignInAccount account) {
        return new l(context, account);
    }
}
