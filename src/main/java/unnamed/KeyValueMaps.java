package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Maps that never change. */
public final class KeyValueMaps {
    private KeyValueMaps() {
    }

    /**
     * The map of the first count key-value pairs of pairs (key, value, key, value ...), in order;
     * a repeated key keeps its last value. The third argument (a builder to reuse) may be null.
     */
    public static Map fromPairs(int count, Object[] pairs, Object builder) {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            map.put(pairs[2 * i], pairs[2 * i + 1]);
        }
        return Collections.unmodifiableMap(map);
    }
}
