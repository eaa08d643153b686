package unnamed;

import java.util.LinkedHashMap;

/**
 * The semantics of a node, key by key (label, accessibility, enabled state ...): set and put
 * store a value under its key, replacing any earlier one, and get reads it back.
 */
public final class ConfigHolder2 {
    public final LinkedHashMap<Object, Object> values = new LinkedHashMap<>();

    public void set(Object key, Object value) {
        values.put(key, value);
    }

    public void put(Object key, Object value) {
        set(key, value);
    }

    public Object get(Object key) {
        return values.get(key);
    }
}
