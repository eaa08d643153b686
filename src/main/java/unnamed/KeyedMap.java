package unnamed;

import java.util.HashMap;

/** A map of keys to entries. */
public final class KeyedMap {
    private final HashMap<Key, Object> map = new HashMap<>();

    public Object get(Key key) {
        return map.get(key);
    }

    public void set(Key key, Object value) {
        map.put(key, value);
    }
}
