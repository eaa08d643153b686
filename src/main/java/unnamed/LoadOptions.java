/*
 * Wraps a HashMap of options: set returns this so calls can chain, and get returns null for a
 * missing key.
 */
package unnamed;

import java.util.HashMap;

/** Options for image loads, by key. */
public final class LoadOptions {
    public final HashMap<String, Object> values = new HashMap<>();

    public LoadOptions set(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object get(String key) {
        return values.get(key);
    }
}
