// Stand-in for the Play Games call that names the view popups attach to.
package d.b.b.a.g;

import android.view.View;

public class C {
    final View view;

    public C(f_2 client, View view) {
        this.view = view;
    }
}
