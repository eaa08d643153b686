/*
 * A growable list of primitive longs. elements is the backing array and size counts the slots in
 * use, so add, equals, hashCode and toString only look at the first size entries. Capacity can
 * exceed size, and a capacity of zero uses the shared EMPTY_LONG_ARRAY until the first add
 * replaces it.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayList {
    public long[] elements;
    public int size;

    public LongArrayList(int i) {
        this.elements = i == 0 ? EmptyArrays.EMPTY_LONG_ARRAY : new long[i];
    }

    public LongArrayList() {
        this(16);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (obj instanceof LongArrayList) {
            LongArrayList longArrayList = (LongArrayList) obj;
            int i = longArrayList.size;
            int i2 = this.size;
            if (i != i2) {
                return false;
            }
            long[] jArr3 = this.elements;
            long[] jArr4 = longArrayList.elements;
            // When the range is empty (first greater than last), the lists count as equal without
            // any elements being compared.
            IndexRange j = Ranges.until(0, i2);
            int i3 = j.first;
            int i4 = j.last;
            if (i3 > i4) {
                return true;
            }
            while (true) {
                if (jArr3[i3] == jArr4[i3]) {
                    if (i3 == i4) {
                        return true;
                    }
                    i3++;
                } else {
                    z = false;
                    break;
                }
            }
        } else {
            return false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        int i = this.size;
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3++) {
            // Each element's hash is multiplied by 31 and added to the total, so the order of the
            // elements does not change the result.
            i2 += Long.hashCode(this.elements[i3]) * 31;
        }
        return i2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        int i2 = this.size;
        int i3 = 0;
        while (true) {
            if (i3 >= i2) {
                sb.append("]");
                break;
            }
            long j = this.elements[i3];
            if (i3 == -1) {
                sb.append("...");
                break;
            }
            if (i3 != 0) {
                sb.append(", ");
            }
            sb.append(j);
            i3++;
        }
        return sb.toString();
    }

    public final void add(long j) {
        int i = this.size;
        int i2 = i + 1;
        long[] jArr = this.elements;
        if (jArr.length < i2) {
            // Grows to 1.5 times the old capacity or to the needed size, whichever is larger:
            // starting from length 0, successive adds give capacities 1, 2, 3, 4, 6, and the
            // default 16 grows to 24.
            this.elements = Arrays.copyOf(jArr, Math.max(i2, jArr.length * 3 / 2));
        }
        long[] jArr2 = this.elements;
        int i3 = this.size;
        jArr2[i3] = j;
        this.size = i3 + 1;
    }
}
