/*
 * Growable short array that produces a ShortArray from its first size elements.
 */
package unnamed;

import java.util.Arrays;

public final class ShortArrayBuilder extends ArrayBuilder {
    public short[] values;
    public int size;

    @Override // unnamed.ArrayBuilder
    public final Object build() {
        // Arrays.copyOf makes a separate array, so later writes to values do not affect the built
        // ShortArray.
        short[] copyOf = Arrays.copyOf(this.values, this.size);
        return new ShortArray(copyOf);
    }

    @Override // unnamed.ArrayBuilder
    public final void ensureCapacity(int minCapacity) {
        // Growth at least doubles the length: length 4 asked for 5 becomes 8, and asked for 10
        // becomes 10. When capacity is already enough, the array is left as it is.
        short[] sArr = this.values;
        if (sArr.length < minCapacity) {
            int length = sArr.length * 2;
            if (minCapacity >= length) {
                length = minCapacity;
            }
            this.values = Arrays.copyOf(this.values, length);
        }
    }

    @Override // unnamed.ArrayBuilder
    public final int size() {
        return size;
    }
}
