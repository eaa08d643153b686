/*
 * Static helpers that build and combine maps, keeping insertion order with LinkedHashMap. For zero
 * entries the building methods return the shared SharedEmptyMap.E, and toMapFromPairs and
 * toSingleMap return an immutable singleton map for exactly one. Capacities come from mapCapacity
 * so the expected entries fit under the default 0.75 load factor without a rehash.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public abstract class MapUtils extends BaseCollectionsKt {
    public static Object getOrFail(Object key, Map map) {
        // getClass() here only forces a NullPointerException when map is null.
        map.getClass();
        Object value = map.get(key);
        // A null value counts as found when the key is present; only an absent key throws.
        if (value == null && !map.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        }
        return value;
    }

    public static int mapCapacity(int expectedSize) {
        // Negative sizes pass through unchanged, so the map constructor rejects them.
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            // Example: 10 entries give 10 / 0.75 + 1 = 14.33, truncated to 14, and 14 * 0.75 =
            // 10.5 holds 10 without resizing; sizes from 2^30 up return Integer.MAX_VALUE.
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    public static Map mapOf(Pair3... pairs) {
        if (pairs.length > 0) {
            LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity(pairs.length));
            putAllPairs(linkedHashMap, pairs);
            return linkedHashMap;
        }
        return SharedEmptyMap.E;
    }

    public static LinkedHashMap plus(Map map, Map other) {
        map.getClass();
        other.getClass();
        LinkedHashMap linkedHashMap = new LinkedHashMap(map);
        // Entries of other overwrite equal keys from map; neither input is modified.
        linkedHashMap.putAll(other);
        return linkedHashMap;
    }

    public static final void putAllPairs(HashMap map, Pair3[] pairs) {
        for (Pair3 pair : pairs) {
            // A later pair with an equal key replaces the earlier value; in a LinkedHashMap, as
            // mapOf passes, the key keeps its first position.
            map.put(pair.first, pair.second);
        }
    }

    public static Map toMapFromPairs(ArrayList pairs) {
        int size = pairs.size();
        if (size == 0) {
            return SharedEmptyMap.E;
        } else if (size != 1) {
            Map result = new LinkedHashMap(mapCapacity(pairs.size()));
            Iterator iterator = pairs.iterator();
            while (iterator.hasNext()) {
                Pair3 pair = (Pair3) iterator.next();
                result.put(pair.first, pair.second);
            }
            return result;
        } else {
            Pair3 pair = (Pair3) pairs.get(0);
            pair.getClass();
            // One pair yields an immutable singleton map, two or more a mutable LinkedHashMap, so
            // callers cannot rely on mutability.
            Map singletonMap = Collections.singletonMap(pair.first, pair.second);
            singletonMap.getClass();
            return singletonMap;
        }
    }

    /** A read-only-sized copy of the map, as toSingleMap makes it. */
    public static Map copyOf(Map map) {
        return toSingleMap(map);
    }

    public static Map toSingleMap(Map map) {
        map.getClass();
        int size = map.size();
        if (size == 0) {
            return SharedEmptyMap.E;
        } else if (size != 1) {
            // Same split as toMapFromPairs: several entries are copied into a new LinkedHashMap,
            // one becomes an immutable singleton.
            return new LinkedHashMap(map);
        } else {
            Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
            Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
            singletonMap.getClass();
            return singletonMap;
        }
    }
}
