package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map that drops its eldest entry once it holds more than its capacity. */
public final class BoundedMap extends LinkedHashMap {
    public final int capacity;

    public BoundedMap(int capacity) {
        super(capacity, 0.75f, true);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > capacity;
    }
}
