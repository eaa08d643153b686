package unnamed;

/**
 * A map from ints to values as stored for reading: a control byte per slot (below 0x80 when the
 * slot is used, eight to a long), the slots' keys and values, and how many slots there are.
 */
public final class IntSetTable {
    public final int capacity;
    public final int[] keys;
    public final Object[] values;
    public final long[] control;

    public IntSetTable(int capacity, int[] keys, Object[] values, long[] control) {
        this.capacity = capacity;
        this.keys = keys;
        this.values = values;
        this.control = control;
    }

    public boolean contains(int key) {
        for (int slot = 0; slot < keys.length; slot++) {
            long controlByte = control[slot >> 3] >> ((slot & 7) << 3) & 0xFF;
            if (controlByte < 0x80 && keys[slot] == key) {
                return true;
            }
        }
        return false;
    }
}
