/*
 * Holds one key and value of a FieldSet as a mutable Map.Entry. Its equality and hashing follow
 * the Map.Entry contract, so it matches any entry from another map, such as a TreeMap's, that has
 * an equal key and value.
 */
package unnamed;

import java.util.Map;

/** One field of a field set: its descriptor (key) and its value. */
public final class FieldItem implements Map.Entry {
    public final Comparable key;
    public Object value;

    public FieldItem(Comparable key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        // Returns the value being replaced, as Map.Entry requires.
        Object old = this.value;
        this.value = value;
        return old;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) other;
        return java.util.Objects.equals(key, entry.getKey()) && java.util.Objects.equals(value, entry.getValue());
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes with null counted as 0, so entries that are equal also hash alike.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }
}
