// Stand-in for the billing library's buy-flow parameters and their builders.
package d.a.a.a;

import java.util.ArrayList;
import java.util.List;

public class f {
    public boolean a;
    public String b;
    public String c;
    public b_2 d;
    public List<a_2> e;
    public ArrayList<q> f;
    public boolean g;

    public ArrayList<q> b() {
        return new ArrayList<>(f);
    }

    public static class a_2 {
        public j a;
        public String b;

        public a_2(a_3 builder) {
            a = builder.a;
            b = builder.b;
        }

        public static class a_3 {
            public j a;
            public String b;
        }
    }

    public static class b_2 {
        public String a;
        public int b;

        public int a() {
            return b;
        }

        public static class a_2 {
            public String a;
            public boolean b;
            public int c;
        }
    }
}
