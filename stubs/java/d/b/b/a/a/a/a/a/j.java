// Stand-in for Google's silent sign-in call: succeeds with the stored account when it grants
// every requested scope, else "sign-in required".
package d.b.b.a.a.a.a.a;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import d.b.b.a.a.a.a.d_2;
import d.b.b.a.c.a.e_2;

public class j extends d.b.b.a.c.a.a.d_2<d_2> {
    private final Context context;
    private final GoogleSignInOptions options;

    public j(e_2 client, Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    @Override
    protected d_2 call() {
        GoogleSignInAccount account = q.a(context).b();
        if (account != null && account.k.containsAll(options.i)) {
            return new d_2(account, Status.a);
        }
        return new d_2(null, new Status(4, "Sign-in required"));
    }
}
