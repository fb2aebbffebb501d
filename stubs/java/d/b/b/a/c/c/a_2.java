// Stand-in for Google's data buffer: rows of results held in memory.
package d.b.b.a.c.c;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2 {
    public final List<?> a;

    protected a_2(List<?> rows) {
        a = new ArrayList<>(rows);
    }

    public int a() {
        return a.size();
    }

    public void release() {
        a.clear();
    }
}
