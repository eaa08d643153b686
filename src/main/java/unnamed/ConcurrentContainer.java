/*
 * Maps keys to values with linear probing over parallel arrays, where a private sentinel marks
 * free key slots so that null keys can be stored. A lookup walks from the hashed slot until it
 * finds the key or a free slot. Insertion goes through findIndex, which grows the table at
 * three-quarters load, and removal rebuilds the table so probe runs stay unbroken.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

/**
 * A hash map kept in two parallel arrays, keys and values, with open addressing. findIndex gives
 * a key's slot, or the complement of the free slot where it would go, so that callers can fill
 * keys and values directly.
 */
public final class ConcurrentContainer {

    private static final Object EMPTY = new Object();

    public Object[] keys;
    public Object[] values;
    private int size;

    public ConcurrentContainer() {
        this.keys = new Object[8];
        this.values = new Object[8];
        Arrays.fill(this.keys, EMPTY);
    }

    private int slotOf(Object key) {
        // Clearing the sign bit keeps the remainder non-negative; a hash of 13 in eight slots
        // starts at slot 5.
        return (Objects.hashCode(key) & 0x7FFFFFFF) % this.keys.length;
    }

    /** The key's slot, or ~slot of the free slot for it; the arrays grow first when nearly full. */
    public int findIndex(Object key) {
        int slot = slotOf(key);
        for (int i = 0; i < this.keys.length; i++) {
            int index = (slot + i) % this.keys.length;
            Object k = this.keys[index];
            if (k == EMPTY) {
                // Grows before the count would pass three quarters: with eight slots, six keys fit
                // and the seventh doubles the table to sixteen.
                if ((this.size + 1) * 4 > this.keys.length * 3) {
                    grow();
                    return findIndex(key);
                }
                // The count rises here, before the caller fills the slot, so the caller must write
                // keys and values at the complemented index.
                this.size++;
                return ~index;
            }
            if (Objects.equals(k, key)) {
                return index;
            }
        }
        grow();
        return findIndex(key);
    }

    public Object get(Object key) {
        int slot = slotOf(key);
        for (int i = 0; i < this.keys.length; i++) {
            int index = (slot + i) % this.keys.length;
            Object k = this.keys[index];
            if (k == EMPTY) {
                return null;
            }
            if (Objects.equals(k, key)) {
                return this.values[index];
            }
        }
        return null;
    }

    public Object remove(Object key) {
        int slot = slotOf(key);
        for (int i = 0; i < this.keys.length; i++) {
            int index = (slot + i) % this.keys.length;
            Object k = this.keys[index];
            if (k == EMPTY) {
                return null;
            }
            if (Objects.equals(k, key)) {
                Object old = this.values[index];
                // Clearing just this slot would cut the probe run and hide later keys that hashed
                // earlier, so every other entry is reinserted.
                rebuildWithout(index);
                return old;
            }
        }
        return null;
    }

    public void clear() {
        Arrays.fill(this.keys, EMPTY);
        Arrays.fill(this.values, null);
        this.size = 0;
    }

    private void grow() {
        rehash(this.keys.length * 2, -1);
    }

    private void rebuildWithout(int skip) {
        rehash(this.keys.length, skip);
    }

    private void rehash(int capacity, int skip) {
        Object[] oldKeys = this.keys;
        Object[] oldValues = this.values;
        this.keys = new Object[capacity];
        this.values = new Object[capacity];
        Arrays.fill(this.keys, EMPTY);
        this.size = 0;
        for (int i = 0; i < oldKeys.length; i++) {
            if (oldKeys[i] != EMPTY && i != skip) {
                int index = ~findIndex(oldKeys[i]);
                this.keys[index] = oldKeys[i];
                this.values[index] = oldValues[i];
            }
        }
    }
}
