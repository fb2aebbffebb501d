// Stand-in for Google's sign-in API entry point.
package d.b.b.a.a.a;

import d.b.b.a.a.a.a.a.g;

public final class a_2 {
    public static final g f = new g();

    private a_2() {
    }
}
