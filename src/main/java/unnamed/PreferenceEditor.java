package unnamed;

import java.util.HashMap;

/** Collects values by key before they are stored; context is the context they were set in. */
public final class PreferenceEditor {
    public final HashMap<Object, Object> values = new HashMap<>();
    public String context;

    public void put(Object key, Object value) {
        values.put(key, value);
    }
}
