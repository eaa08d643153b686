package unnamed;

import java.util.Arrays;

/**
 * A small open-addressing set. a holds a metadata byte per slot (0x80 empty, below 0x80 full),
 * eight to a long, with a trailing long; b holds the elements.
 */
public class MutableScatterSet {
    public long[] a;
    public Object[] b;

    public MutableScatterSet() {
        this(8);
    }

    public MutableScatterSet(int capacity) {
        int slots = Math.max(8, Integer.highestOneBit(Math.max(1, capacity - 1)) << 1);
        b = new Object[slots];
        a = new long[slots / 8 + 1];
        Arrays.fill(a, 0x8080808080808080L);
    }

    private int find(Object element) {
        for (int i = 0; i < b.length; i++) {
            if (isFull(i) && b[i].equals(element)) {
                return i;
            }
        }
        return -1;
    }

    private boolean isFull(int slot) {
        return ((a[slot >> 3] >>> ((slot & 7) * 8)) & 0xFF) < 0x80;
    }

    private void mark(int slot, long value) {
        int shift = (slot & 7) * 8;
        a[slot >> 3] = (a[slot >> 3] & ~(0xFFL << shift)) | (value << shift);
    }

    /** Adds element; false when it was already there. */
    public boolean add(Object element) {
        if (find(element) >= 0) {
            return false;
        }
        for (int i = 0; i < b.length; i++) {
            if (!isFull(i)) {
                b[i] = element;
                mark(i, 0);
                return true;
            }
        }
        int oldLength = b.length;
        b = Arrays.copyOf(b, oldLength * 2);
        long[] grown = new long[b.length / 8 + 1];
        Arrays.fill(grown, 0x8080808080808080L);
        System.arraycopy(a, 0, grown, 0, oldLength / 8);
        a = grown;
        b[oldLength] = element;
        mark(oldLength, 0);
        return true;
    }

    public boolean c(Object element) {
        return find(element) >= 0;
    }

    /** Removes element if present. */
    public void l(Object element) {
        int slot = find(element);
        if (slot >= 0) {
            b[slot] = null;
            mark(slot, 0x80);
        }
    }

    /** Removes every element. */
    public void b() {
        Arrays.fill(b, null);
        Arrays.fill(a, 0x8080808080808080L);
    }
}
