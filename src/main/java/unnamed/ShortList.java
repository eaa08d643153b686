/*
 * Growable short buffer in which size counts the used slots and items may hold spare room past
 * them; toArray returns a copy trimmed to size.
 */
package unnamed;

import java.util.Arrays;

public final class ShortList extends ArrayBuilder {
    public short[] items;
    public int size;

    @Override
    public Object toArray() {
        return Arrays.copyOf(this.items, this.size);
    }

    @Override
    public void ensureCapacity(int n) {
        int newSize;
        int n2 = n;
        // Grows to the larger of double the current length and n: length 4 with n = 5 becomes 8,
        // and with n = 10 becomes 10.
        if (this.items.length < n) {
            newSize = this.items.length * 2;
            if (n2 >= newSize) {
                newSize = n2;
            }
            this.items = Arrays.copyOf(this.items, newSize);
        }
    }

    @Override
    public int size() {
        return this.size;
    }
}
