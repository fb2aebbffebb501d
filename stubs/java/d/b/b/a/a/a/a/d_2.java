// Stand-in for Google's sign-in result: a status and, on success, the account.
package d.b.b.a.a.a.a;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class d_2 {
    public Status a;
    public GoogleSignInAccount b;

    public d_2(GoogleSignInAccount account, Status status) {
        b = account;
        a = status;
    }
}
