package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Cache entries by id; lock guards them. */
public final class CacheRepository {
    public final Object lock = new Object();
    public final Map<String, CacheEntry> entries = new HashMap<>();

    /** The entry with the id, or null; the caller holds lock. */
    public CacheEntry findEntry(String id) {
        return entries.get(id);
    }
}
