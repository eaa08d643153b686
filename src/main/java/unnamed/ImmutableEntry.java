/*
 * A fixed key and value pair that compares and hashes like any Map.Entry, so it can match entries
 * of other maps; the kind byte takes no part in either.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

/** A key and value pair of a persistent map; it can't be changed. */
public final class ImmutableEntry implements Map.Entry {
    public final Object key;
    public final Object value;
    public final byte kind;

    public ImmutableEntry(Object key, Object value, byte kind) {
        this.key = key;
        this.value = value;
        this.kind = kind;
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
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean equals(Object other) {
        // Null-safe on both key and value; an entry of any Map implementation with equal key and
        // value is equal.
        return other instanceof Map.Entry && Objects.equals(key, ((Map.Entry) other).getKey())
                && Objects.equals(value, ((Map.Entry) other).getValue());
    }

    @Override
    public int hashCode() {
        // This is the Map.Entry hash formula, so it agrees with equal entries from other maps.
        return Objects.hashCode(key) ^ Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
