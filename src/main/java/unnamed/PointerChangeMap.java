package unnamed;

import android.util.LongSparseArray;

/** The changes of pointers, by pointer id. */
public final class PointerChangeMap extends LongSparseArray<Object> {
    public PointerChangeMap(int capacity) {
        super(capacity);
    }
}
