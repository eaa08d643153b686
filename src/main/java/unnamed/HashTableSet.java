/*
 * A set with a fixed element order and a lookup table. contains hashes the object and probes the
 * table linearly, while iteration and copying read the ordered elements array up to size. The hash
 * code is passed in, not computed.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

/**
 * A read-only set of two or more elements (or none): the elements in order, and a hash table of
 * them probed linearly from each element's spread hash (mask is the table size less one).
 */
public final class HashTableSet extends ImmutableSet {
    public static final HashTableSet EMPTY = new HashTableSet(0, 0, 0, new Object[0], new Object[0]);

    public final transient int cachedHashCode;
    public final transient int mask;
    public final transient int size;
    public final transient Object[] elements;
    public final transient Object[] table;

    public HashTableSet(int hashCode, int mask, int size, Object[] elements, Object[] table) {
        super((byte) 0);
        this.cachedHashCode = hashCode;
        this.mask = mask;
        this.size = size;
        this.elements = elements;
        this.table = table;
    }

    @Override
    public boolean contains(Object object) {
        if (object == null || table.length == 0) {
            return false;
        }
        // The hash is spread by multiplying, rotating and multiplying again. Masking with mask,
        // which is the table length less one, picks the start slot, so the table length must be a
        // power of two.
        int probe = (int) (Integer.rotateLeft((int) (object.hashCode() * -862048943L), 15) * 461845907L);
        while (true) {
            Object candidate = table[probe & mask];
            // Only an empty slot ends a miss, so the table must always keep at least one free
            // slot.
            if (candidate == null) {
                return false;
            }
            if (candidate.equals(object)) {
                return true;
            }
            probe++;
        }
    }

    @Override
    public Iterator iterator() {
        // elements may be longer than size; only its first size entries belong to the set.
        return Arrays.asList(elements).subList(0, size).iterator();
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public int hashCode() {
        return cachedHashCode;
    }

    @Override
    public Object[] backingArray() {
        return elements;
    }

    @Override
    public int startOffset() {
        return 0;
    }

    @Override
    public int endOffset() {
        return size;
    }

    @Override
    public int writeElements(Object[] array) {
        System.arraycopy(elements, 0, array, 0, size);
        return size;
    }

    @Override
    public int writeElementsAlt(Object[] array) {
        return writeElements(array);
    }
}
