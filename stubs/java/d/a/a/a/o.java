// Stand-in for the billing library's product-details query and its builders.
package d.a.a.a;

import java.util.List;

public class o {
    public final List<b_2> a;

    public o(a_2 builder) {
        a = builder.a;
    }

    public static class a_2 {
        public List<b_2> a;
    }

    public static class b_2 {
        public String a;
        public String b;

        public b_2(a_2 builder) {
            a = builder.a;
            b = builder.b;
        }

        public static class a_2 {
            public String a;
            public String b;
        }
    }
}
