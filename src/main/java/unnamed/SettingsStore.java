package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Values of the ads settings: a key reads its stored value, or its default when none is stored. */
public final class SettingsStore {
    public final ConcurrentHashMap<ConfigKey, Object> values = new ConcurrentHashMap<>();

    public Object get(ConfigKey key) {
        Object value = values.get(key);
        return value != null ? value : key.defaultValue;
    }

    public Object read(ConfigKey key) {
        return get(key);
    }

    public void put(ConfigKey key, Object value) {
        values.put(key, value);
    }
}
