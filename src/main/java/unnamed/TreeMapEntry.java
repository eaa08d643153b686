/*
 * A mutable key-value entry belonging to a TreeMap2, ordered by key alone and equal to any
 * Map.Entry with an equal key and value. Changing the value goes through the owner's ensureMutable
 * check first.
 */
package unnamed;

import java.util.Map;

public final class TreeMapEntry implements Map.Entry, Comparable {
    public Object value;
    public final Comparable key;
    public final TreeMap2 owner;

    public TreeMapEntry(TreeMap2 owner, Comparable comparable, Object value) {
        this.owner = owner;
        this.key = comparable;
        this.value = value;
    }

    @Override
    public final int compareTo(Object obj) {
        TreeMapEntry entry = (TreeMapEntry) obj;
        return this.key.compareTo(entry.key);
    }

    @Override
    public final boolean equals(Object obj) {
        // A null key or value matches only null, as the Map.Entry contract requires.
        if (obj != this) {
            if (obj instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                Comparable comparable = this.key;
                if ((comparable == null ? key == null : comparable.equals(key))) {
                    Object value = this.value;
                    Object value2 = entry.getValue();
                    if ((value == null ? value2 == null : value.equals(value2))) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Comparable comparable = this.key;
        int i = 0;
        int hashCode = comparable == null ? 0 : comparable.hashCode();
        Object obj = this.value;
        if (obj != null) {
            i = obj.hashCode();
        }
        // XORs the key and value hashes, using 0 for null, as Map.Entry requires, so equal entries
        // hash alike.
        return hashCode ^ i;
    }

    @Override
    public final Object setValue(Object obj) {
        // The check runs before the value changes, so if it throws, the old value stays.
        this.owner.ensureMutable();
        Object obj2 = this.value;
        this.value = obj;
        return obj2;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
