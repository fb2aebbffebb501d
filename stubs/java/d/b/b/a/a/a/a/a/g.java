// Stand-in for Google's sign-in API: reads the account from the sign-in screen's answer.
package d.b.b.a.a.a.a.a;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import d.b.b.a.a.a.a.d_2;

public class g {
    public d_2 a(Intent data) {
        GoogleSignInAccount account = data == null ? null
                : GoogleSignInAccount.decode(data.getStringExtra(SignInScreen.ACCOUNT));
        if (account == null) {
            return new d_2(null, new Status(16, "Sign-in cancelled"));
        }
        return new d_2(account, Status.a);
    }
}
