package unnamed;

/** A growable array of objects: kind holds them, secondary counts them. */
public final class ObjectVector {
    public Object[] kind = new Object[16];
    public int secondary;

    public void add(Object element) {
        if (secondary == kind.length) {
            kind = java.util.Arrays.copyOf(kind, secondary * 2);
        }
        kind[secondary++] = element;
    }

    public int indexOf(Object element) {
        for (int i = 0; i < secondary; i++) {
            if (kind[i] == element) {
                return i;
            }
        }
        return -1;
    }

    public Object get(int index) {
        return kind[index];
    }

    /** Moves the element at from to the index to (the end for to past it), shifting those between. */
    public void move(int from, int to) {
        to = Math.min(to, secondary - 1);
        Object element = kind[from];
        if (from < to) {
            System.arraycopy(kind, from + 1, kind, from, to - from);
        } else if (from > to) {
            System.arraycopy(kind, to, kind, to + 1, from - to);
        }
        kind[to] = element;
    }
}
