package unnamed;

import java.util.Arrays;

/** A growable list of ints: a holds them, b of them are in use. */
public final class MutableIntList {
    public int[] a;
    public int b;

    public MutableIntList(int capacity) {
        this.a = new int[Math.max(capacity, 0)];
    }

    /** Adds value at the end. */
    public boolean a(int value) {
        b(b + 1);
        a[b++] = value;
        return true;
    }

    /** Makes room for at least capacity values. */
    public void b(int capacity) {
        if (capacity > a.length) {
            a = Arrays.copyOf(a, Math.max(capacity, a.length * 3 / 2));
        }
    }
}
