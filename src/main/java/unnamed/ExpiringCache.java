/*
 * A Map whose values are stored in a ConcurrentHashMap as ExpiringValue wrappers stamped with the
 * time they were stored or last read. put stamps a new wrapper with the current time, get restamps
 * an existing one under that wrapper's own write lock, and get, put and remove return the
 * wrapper's key field rather than the wrapper. size, containsKey and keySet come straight from the
 * underlying map, while values and entrySet are unsupported. The constructor sets the timings of a
 * CacheCleaner that is created with this map.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ExpiringCache implements Map {
    public static volatile int version = 1;
    public final ConcurrentHashMap cache = new ConcurrentHashMap();
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    /**
     * Receives this map during field initialization, before the constructor body has set its
     * timings.
     */
    public final CacheCleaner cleaner = new CacheCleaner(this);

    public ExpiringCache() {
        // The cleaner's expireAfterMillis becomes 60000 and its cleanIntervalMillis 1000, each
        // written under the cleaner's write lock, which is taken and released separately for the
        // two fields.
        ReentrantReadWriteLock reentrantReadWriteLock = this.cleaner.lock;
        reentrantReadWriteLock.writeLock().lock();
        try {
            this.cleaner.expireAfterMillis = 60000L;
        } finally {
            reentrantReadWriteLock.writeLock().unlock();
        }
        reentrantReadWriteLock.writeLock().lock();
        try {
            this.cleaner.cleanIntervalMillis = 1000L;
        } finally {
            reentrantReadWriteLock.writeLock().unlock();
        }
    }

    @Override
    public final int size() {
        return this.cache.size();
    }

    @Override
    public final boolean isEmpty() {
        return this.cache.isEmpty();
    }

    @Override
    public final boolean containsKey(Object key) {
        return this.cache.containsKey(key);
    }

    @Override
    public final boolean containsValue(Object value) {
        // Compares the given object with each wrapper's key field, the same field get returns,
        // scanning every entry.
        for (Object wrapped : this.cache.values()) {
            if (Objects.equals(((ExpiringValue) wrapped).key, value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object get(Object key) {
        ExpiringValue value = (ExpiringValue) this.cache.get(key);
        if (value != null) {
            // refresh the access time so the entry is not expired
            long now = System.currentTimeMillis();
            ReentrantReadWriteLock lock = value.lock;
            lock.writeLock().lock();
            try {
                value.expiryTime = now;
            } finally {
                lock.writeLock().unlock();
            }
            return value.key;
        }
        return null;
    }

    @Override
    public final Object put(Object key, Object value) {
        // Replacing a key discards the old wrapper and its timestamp; the result is the old
        // wrapper's key field, or null when the key was new.
        ExpiringValue previous = (ExpiringValue) this.cache.put(key, new ExpiringValue(key, value, System.currentTimeMillis()));
        if (previous == null) {
            return null;
        }
        return previous.key;
    }

    @Override
    public final Object remove(Object key) {
        ExpiringValue value = (ExpiringValue) this.cache.remove(key);
        if (value == null) {
            return null;
        }
        return value.key;
    }

    @Override
    public final void putAll(Map m) {
        // Goes through put so each copied entry is wrapped with its own current timestamp.
        for (Map.Entry entry : (Set<Map.Entry>) m.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final void clear() {
        this.cache.clear();
    }

    @Override
    public final Set keySet() {
        return this.cache.keySet();
    }

    @Override
    public final Collection values() {
        // Entries can be read only through keySet followed by get, since these two views throw
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public final Set entrySet() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int hashCode() {
        return this.cache.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return this.cache.equals(o);
    }
}
