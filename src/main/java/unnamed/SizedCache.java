package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of at most maxSize entries that drops the least recently used one when full. A miss in
 * get asks load for the value (null: nothing is stored); each entry that leaves or is replaced is
 * passed to onEntryRemoved with its new value, if any.
 */
public abstract class SizedCache {
    /** Where the entries are kept, in order of use. */
    public static final class Storage {
        public final LinkedHashMap entries = new LinkedHashMap(0, 0.75f, true);
    }

    public final Object lock = new Object();
    public final Storage storage = new Storage();
    public final int maxSize;

    public SizedCache(int maxSize) {
        this.maxSize = maxSize;
    }

    public Object load(Object key) {
        return null;
    }

    public void onEntryRemoved(Object key, Object oldValue, Object newValue) {
    }

    public final Object get(Object key) {
        synchronized (lock) {
            Object value = storage.entries.get(key);
            if (value != null) {
                return value;
            }
        }
        Object created = load(key);
        if (created == null) {
            return null;
        }
        put(key, created);
        return created;
    }

    public final Object put(Object key, Object value) {
        Object previous;
        synchronized (lock) {
            previous = storage.entries.put(key, value);
        }
        if (previous != null) {
            onEntryRemoved(key, previous, value);
        }
        trimToSize();
        return previous;
    }

    private void trimToSize() {
        while (true) {
            Map.Entry eldest;
            synchronized (lock) {
                if (storage.entries.size() <= maxSize) {
                    return;
                }
                Iterator it = storage.entries.entrySet().iterator();
                eldest = (Map.Entry) it.next();
                it.remove();
            }
            onEntryRemoved(eldest.getKey(), eldest.getValue(), null);
        }
    }
}
