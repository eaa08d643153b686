/*
 * A shared repeated int field that holds nothing: size is always 0, every read throws, and a
 * mutable copy is a new PackedList sized to the requested capacity.
 */
package unnamed;

import java.util.AbstractList;

/** The empty, unchangeable repeated int field that messages start with. */
public final class EmptyRecords extends AbstractList implements RecordList {
    public static final EmptyRecords EMPTY = new EmptyRecords();

    private EmptyRecords() {
    }

    @Override
    public int getInt(int index) {
        // No index is in range, so this always throws, naming the index, e.g. "Index:3, Size:0".
        throw new IndexOutOfBoundsException("Index:" + index + ", Size:0");
    }

    @Override
    public Object get(int index) {
        return getInt(index);
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public ProtoList mutableCopyWithCapacity(int capacity) {
        return new PackedList(new Object[capacity], 0, true);
    }
}
