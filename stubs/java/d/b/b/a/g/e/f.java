// Stand-in for the Play Games snapshot metadata buffer: one row (e_2) per snapshot.
package d.b.b.a.g.e;

import java.util.List;

public class f extends d.b.b.a.c.c.a_2 {
    public f(List<e_2> rows) {
        super(rows);
    }
}
