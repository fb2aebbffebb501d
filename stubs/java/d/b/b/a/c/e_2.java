// Stand-in for Google's Play services availability check: the services count as present.
package d.b.b.a.c;

import android.content.Context;

public class e_2 {
    public static final e_2 c_4 = new e_2();

    public int c(Context context) {
        return 0;
    }
}
