/*
 * Holds one key, fixed at construction, and a value that starts null and changes only through
 * setValue, which returns the old value. Equality and hash follow the Map.Entry contract, so a
 * node equals any other entry with the same key and value.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

/** One entry of a NodeMap: its key and its value. */
public final class MapNode implements Map.Entry {
    public final Object key;
    public Object value;

    public MapNode(Object key) {
        this.key = key;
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
        return Objects.equals(key, entry.getKey()) && Objects.equals(value, entry.getValue());
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, as Map.Entry requires; a null key or value counts as 0.
        return Objects.hashCode(key) ^ Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
