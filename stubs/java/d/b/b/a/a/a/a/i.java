// Stand-in for Google's map from sign-in client state to the kind of sign-in intent.
package d.b.b.a.a.a.a;

public final class i {
    public static final int[] a = {2, 1, 3};

    private i() {
    }
}
