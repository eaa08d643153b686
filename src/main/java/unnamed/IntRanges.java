package unnamed;

import java.util.AbstractList;
import java.util.List;

/** Ranges of consecutive ints. */
public final class IntRanges {

    private IntRanges() {
    }

    /** The ints from start up to, not including, end; empty when end is not above start. */
    public static List until(int start, int end) {
        final int size = Math.max(0, end - start);
        return new AbstractList() {
            @Override
            public Object get(int index) {
                if (index < 0 || index >= size) {
                    throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
                }
                return start + index;
            }

            @Override
            public int size() {
                return size;
            }
        };
    }
}
