// Stand-in for the Play Games view of one row of a snapshot metadata buffer.
package d.b.b.a.g.e;

import java.util.List;

public class j {
    private final e_2 row;

    public j(List<?> holder, int row) {
        this.row = (e_2) holder.get(row);
    }

    public String F() {
        return row.k;
    }
}
