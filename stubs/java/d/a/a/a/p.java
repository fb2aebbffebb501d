// Stand-in for the billing library's owned-purchases query and its builder.
package d.a.a.a;

public class p {
    public final String a;

    public p(a_2 builder) {
        a = builder.a;
    }

    public static class a_2 {
        public String a;
    }
}
