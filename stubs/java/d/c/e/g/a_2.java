// Stand-in for the ironSource SDK's switch map from back-button state to case.
package d.c.e.g;

public final class a_2 {
    public static final int[] a = {1, 2, 3};
}
