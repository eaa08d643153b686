package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * A read-only list of every second element of an array of alternating keys and values, from
 * offset: the keys at offset 0, the values at offset 1.
 */
public final class ArrayElementList extends AbstractList implements RandomAccess {
    public final Object[] alternating;
    public final int offset;

    public ArrayElementList(Object[] alternating, int offset) {
        this.alternating = alternating;
        this.offset = offset;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size());
        }
        return alternating[2 * index + offset];
    }

    @Override
    public int size() {
        return alternating.length / 2;
    }
}
