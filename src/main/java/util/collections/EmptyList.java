/*
 * A size-zero list shared through INSTANCE; get always throws, and AbstractList's defaults reject
 * changes.
 */
package util.collections;

import java.util.AbstractList;

/** The shared empty read-only list. */
public final class EmptyList<E> extends AbstractList<E> {
    public static final EmptyList INSTANCE = new EmptyList();

    private EmptyList() {
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public E get(int index) {
        throw new IndexOutOfBoundsException("index " + index + " in an empty list");
    }
}
