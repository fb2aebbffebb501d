// Stand-in for the billing library's immutable-list helper.
package d.b.b.a.h.j;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class t {
    private t() {
    }

    public static <E> List<E> a(Collection<? extends E> items) {
        return Collections.unmodifiableList(new ArrayList<E>(items));
    }
}
