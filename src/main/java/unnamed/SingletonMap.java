/*
 * Read-only Map of exactly one entry, kept as key at index 0 and value at index 1 of the entries
 * array. Lookups compare against that single key, size is always 1 and every mutator throws
 * UnsupportedOperationException. The entry set, key set and values views are built on first use
 * and cached in transient fields, and equals and hashCode go through the entry set so they agree
 * with other Map implementations.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class SingletonMap implements Map, Serializable {
    /**
     * Index 0 is the key and index 1 the value; get calls getClass on them, so a null key slot
     * throws NullPointerException on any non-null lookup and a null value slot on a matching one.
     */
    public final transient Object[] entries;
    public transient MapSetView entrySetCache;
    public transient MapSetView keySetCache;
    public transient ArrayElementList valuesCache;

    public SingletonMap(Object[] entries) {
        this.entries = entries;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsKey(Object key) {
        // Valid because get returns null only for a different or null key, never for the stored
        // key, since the value cannot be null there.
        return get(key) != null;
    }

    @Override
    public final boolean containsValue(Object value) {
        ArrayElementList valueList = this.valuesCache;
        if (valueList == null) {
            // The same cached list serves values(); keySet builds one with 0 instead of 1.
            valueList = new ArrayElementList(this.entries, 1);
            this.valuesCache = valueList;
        }
        return valueList.contains(value);
    }

    @Override
    public final Set entrySet() {
        MapSetView view = this.entrySetCache;
        if (view == null) {
            view = new MapSetView(this, this.entries, (byte) 0);
            this.entrySetCache = view;
        }
        return view;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Map)) {
            return false;
        }
        Map map = (Map) other;
        // Comparing entry sets makes this equal to any Map holding the same single pair, whatever
        // its class.
        return entrySet().equals(map.entrySet());
    }

    @Override
    public final Object get(Object key) {
        // A null key is never present, so it returns null without touching the array.
        if (key != null) {
            Object[] array = this.entries;
            Object storedKey = array[0];
            storedKey.getClass();
            if (storedKey.equals(key)) {
                Object value = array[1];
                value.getClass();
                if (value != null) {
                    return value;
                }
            }
        }
        return null;
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        Object value = get(key);
        return value != null ? value : defaultValue;
    }

    @Override
    public final int hashCode() {
        MapSetView view = this.entrySetCache;
        if (view == null) {
            view = new MapSetView(this, this.entries, (byte) 0);
            this.entrySetCache = view;
        }
        Iterator iterator = view.iterator();
        int hash = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // Summing entry hashes follows the Map.hashCode contract; with one entry the result is
            // just that entry's hash.
            hash += next != null ? next.hashCode() : 0;
        }
        return hash;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final Set keySet() {
        MapSetView view = this.keySetCache;
        if (view == null) {
            return this.keySetCache = new MapSetView(this, new ArrayElementList(this.entries, 0), (byte) 1);
        }
        return view;
    }

    @Override
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        return 1;
    }

    public final String toString() {
        // Initial capacity works out to min(8, 2^30) = 8.
        StringBuilder sb = new StringBuilder((int) Math.min(1 << 3, 1073741824L));
        sb.append('{');
        boolean first = true;
        for (Map.Entry entry : (Iterable<Map.Entry>) entrySet()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
            first = false;
        }
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final Collection values() {
        ArrayElementList valueList = this.valuesCache;
        if (valueList == null) {
            valueList = new ArrayElementList(this.entries, 1);
            this.valuesCache = valueList;
        }
        return valueList;
    }
}
