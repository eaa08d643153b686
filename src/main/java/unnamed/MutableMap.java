package unnamed;

import java.util.HashMap;

/**
 * A plain key-value cache; callers that share one across threads lock on it.
 */
public final class MutableMap extends HashMap<Object, Object> {

    public MutableMap(int initialCapacity) {
        super(Math.max(initialCapacity, 1));
    }
}
