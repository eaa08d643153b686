/*
 * Builds immutable sets from arrays and compares sets by contents. construct returns an empty or
 * single-element set where it can; otherwise it fills an open-addressed power-of-two table by
 * linear probing, compacts the distinct elements to the front of the caller's array, and rebuilds
 * with a smaller table when duplicates leave it oversized.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

public abstract class ImmutableSet extends ImmutableArrayCollection implements Set {
    public static final int DEFAULT_FLAGS;
    public transient ElementListView asListView;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Returns the smallest power of two whose 70% still covers the size: 5 gives highestOneBit(4)
     * = 4, doubled to 8 since 5.6 ≥ 5; 6 goes on to 16 since 5.6 < 6. Sizes below 2 count as 2,
     * and large sizes are capped at 2^30.
     */
    public static int chooseTableSize(int setSize) {
        int tableSize = Math.max(setSize, 2);
        if (tableSize < 751619276) {
            int tableBitSize = Integer.highestOneBit(tableSize - 1);
            do {
                tableBitSize <<= 1;
            } while (tableBitSize * 0.7 < tableSize);
            return tableBitSize;
        }
        if (tableSize < 1073741824) {
            return 1073741824;
        }
        AdLogger.fail("collection too large");
        return 0;
    }

    public static ImmutableSet construct(Object[] elements, int n) {
        switch (n) {
            case 0:
                return HashTableSet.EMPTY;
            case 1:
                Object obj0 = elements[0];
                Objects.requireNonNull(obj0);
                return new SingleElementSet(obj0);
            default:
                break;
        }
        int tableSize = chooseTableSize(n);
        Object[] table = new Object[tableSize];
        // Works as a mask because the table size is a power of two.
        int mask = tableSize - 1;
        int hashCode = 0;
        int uniques = 0;
        int position = 0;
        while (true) {
            if (position < n) {
                Object element = elements[position];
                if (element == null) {
                    BuildInfoProvider.nullElement(ColorUtils.joinInt(position, "at index "));
                    return null;
                }
                int hash = element.hashCode();
                // spread the hash bits before linear probing
                int probe = (int) (Integer.rotateLeft((int) (hash * -862048943L), 15) * 461845907L);
                while (true) {
                    int j = probe & mask;
                    Object index = table[j];
                    if (index == null) {
                        // Overwrites only slots already read, since uniques never passes position.
                        elements[uniques] = element;
                        table[j] = element;
                        hashCode += hash;
                        uniques++;
                        break;
                    }
                    if (index.equals(element)) {
                        break;
                    }
                    // The 70% load bound leaves an empty slot, so probing ends.
                    probe++;
                }
                position++;
            } else {
                Arrays.fill(elements, uniques, n, null);
                if (uniques == 1) {
                    Object obj = elements[0];
                    Objects.requireNonNull(obj);
                    return new SingleElementSet(obj);
                }
                int expectedTableSize = tableSize / 2;
                // Rebuild when duplicates left the table over twice the needed size: 10 inputs
                // with 2 distinct values get 16 slots, but chooseTableSize(2) is 4, below 8, so
                // construct reruns on the first 2 elements.
                if (chooseTableSize(uniques) < expectedTableSize) {
                    return construct(elements, uniques);
                }
                // Three or more elements share the caller's array, which may keep null slots past
                // uniques; smaller sets get a trimmed copy.
                Object[] newElements =
                        uniques >= 3 ? elements : Arrays.copyOf(elements, uniques);
                return new HashTableSet(hashCode, mask, uniques, newElements, table);
            }
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Two table-backed sets with different cached hashes are unequal without comparing
        // elements.
        if ((object instanceof ImmutableSet)
                && (this instanceof HashTableSet)
                && (object instanceof HashTableSet)
                && ((HashTableSet) this).cachedHashCode != object.hashCode()) {
            return false;
        } else if (object == this) {
            return true;
        } else {
            if (object instanceof Set) {
                Set that = (Set) object;
                // A set that rejects an element type or null in containsAll counts as unequal
                // instead of throwing.
                try {
                    if (this.size() == that.size()) {
                        return this.containsAll(that);
                    }
                } catch (NullPointerException | ClassCastException e) {
                    return false;
                }
            }
            return false;
        }
    }

    public ImmutableSet(byte i) {
        super(i);
    }
}
