package unnamed;

import java.util.Arrays;

/** Counts per key, in parallel arrays: indexOf finds a key and counts holds its count. */
public final class CountingSet {

    public Object[] keys = new Object[8];
    public int[] counts = new int[8];
    private int size;

    public void clear() {
        Arrays.fill(this.keys, 0, this.size, null);
        this.size = 0;
    }

    /** The key's index, or -1 when it has no count yet. */
    public int indexOf(Object key) {
        for (int i = 0; i < this.size; i++) {
            if (java.util.Objects.equals(this.keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    /** Sets the key's count. */
    public void put(int count, Object key) {
        int index = indexOf(key);
        if (index < 0) {
            if (this.size == this.keys.length) {
                this.keys = Arrays.copyOf(this.keys, this.size * 2);
                this.counts = Arrays.copyOf(this.counts, this.size * 2);
            }
            index = this.size++;
            this.keys[index] = key;
        }
        this.counts[index] = count;
    }
}
