// Stand-in for Google's sign-in client bound to an activity and sign-in options. Its state 1
// means Play services are present (see i.a).
package d.b.b.a.a.a.a;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import d.b.b.a.c.a.e_2;
import d.b.b.a.c.d.n;

import java.util.function.Function;

public class b_2 {
    public static final Function<d_2, GoogleSignInAccount> k = result -> {
        n.check(result.a);
        return result.b;
    };

    public Context a;
    public GoogleSignInOptions d_4;
    public e_2 h_3 = new e_2();

    public b_2(Context context, GoogleSignInOptions options) {
        a = context;
        d_4 = options;
    }

    public int b() {
        return 1;
    }
}
