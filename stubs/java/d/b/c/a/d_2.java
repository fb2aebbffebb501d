// Stand-in for the billing library's immutable one-element list.
package d.b.c.a;

import java.util.AbstractList;

public final class d_2<E> extends AbstractList<E> {
    private final E element;

    private d_2(E element) {
        this.element = element;
    }

    public static <E> d_2<E> of(E element) {
        return new d_2<>(element);
    }

    public E get(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
        return element;
    }

    public int size() {
        return 1;
    }
}
