package unnamed;

/**
 * A map from ints to objects, by open addressing: b holds the keys and c the values of the used
 * slots. d finds a key's slot, taking a free one for a new key; g reads and i writes a value.
 */
public final class MutableIntObjectMap {
    public int[] b;
    public Object[] c;
    public boolean[] used;
    public int size;

    public MutableIntObjectMap(int capacity) {
        allocate(Math.max(8, Integer.highestOneBit(Math.max(1, capacity) * 2 - 1) * 2));
    }

    private void allocate(int length) {
        b = new int[length];
        c = new Object[length];
        used = new boolean[length];
        size = 0;
    }

    private int start(int key) {
        int hash = key * 0x9E3779B9;
        return (hash ^ hash >>> 16) & (b.length - 1);
    }

    /** The slot of key: where it is, or a newly taken free slot that now holds it. */
    public int d(int key) {
        int mask = b.length - 1;
        for (int slot = start(key); ; slot = (slot + 1) & mask) {
            if (!used[slot]) {
                if ((size + 1) * 4 > b.length * 3) {
                    grow();
                    return d(key);
                }
                used[slot] = true;
                b[slot] = key;
                size++;
                return slot;
            }
            if (b[slot] == key) {
                return slot;
            }
        }
    }

    public Object g(int key) {
        int mask = b.length - 1;
        for (int slot = start(key); used[slot]; slot = (slot + 1) & mask) {
            if (b[slot] == key) {
                return c[slot];
            }
        }
        return null;
    }

    public void i(int key, Object value) {
        int slot = d(key);
        c[slot] = value;
    }

    private void grow() {
        int[] keys = b;
        Object[] values = c;
        boolean[] taken = used;
        allocate(keys.length * 2);
        for (int slot = 0; slot < keys.length; slot++) {
            if (taken[slot]) {
                c[d(keys[slot])] = values[slot];
            }
        }
    }
}
