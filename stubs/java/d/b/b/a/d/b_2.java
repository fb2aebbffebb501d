// Stand-in for Google's Drive constants: the app-data scope that cloud saves need.
package d.b.b.a.d;

import com.google.android.gms.common.api.Scope;

public final class b_2 {
    public static final Scope e = new Scope("https://www.googleapis.com/auth/drive.appdata");

    private b_2() {
    }
}
