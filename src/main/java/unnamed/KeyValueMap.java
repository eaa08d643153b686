package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Custom keys of a crash report: at most maxEntries, each value cut to 1024 characters. */
public final class KeyValueMap {

    public final int maxEntries;
    private final HashMap<String, String> entries = new HashMap<>();

    public KeyValueMap(int maxEntries) {
        this.maxEntries = maxEntries;
    }

    /** Sets the key; false when nothing changed (same value, or no room for a new key). */
    public synchronized boolean put(String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        String trimmedKey = key.trim();
        String trimmedValue = value == null ? "" : (value.length() > 1024 ? value.substring(0, 1024) : value);
        if (this.entries.containsKey(trimmedKey)) {
            if (trimmedValue.equals(this.entries.get(trimmedKey))) {
                return false;
            }
        } else if (this.entries.size() >= this.maxEntries) {
            return false;
        }
        this.entries.put(trimmedKey, trimmedValue);
        return true;
    }

    /** A copy of the keys and values. */
    public synchronized Map getKeys() {
        return new HashMap<>(this.entries);
    }
}
