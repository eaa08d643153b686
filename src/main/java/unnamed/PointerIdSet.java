/*
 * Holds pointer ids in the first size slots of elements and searches them linearly; remove shifts
 * the later ids left, so they stay packed and in order.
 */
package unnamed;

/** The ids of the pointers a node tracks: the first size entries of elements. */
public final class PointerIdSet {
    public long[] elements = new long[0];
    public int size;

    public boolean contains(long id) {
        for (int i = 0; i < size; i++) {
            if (elements[i] == id) {
                return true;
            }
        }
        return false;
    }

    public boolean remove(long id) {
        for (int i = 0; i < size; i++) {
            if (elements[i] == id) {
                // With [4, 7, 9] and size 3, removing 7 copies 9 into index 1, and then size
                // becomes 2.
                System.arraycopy(elements, i + 1, elements, i, size - i - 1);
                size--;
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return java.util.Arrays.toString(java.util.Arrays.copyOf(elements, size));
    }
}
