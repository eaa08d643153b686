package unnamed;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A value with a key, a lock and an expiry time; equality and hashing use the key only.
 */
public final class ExpiringValue {

    public final Object value;

    public final Object key;

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public long expiryTime;

    public ExpiringValue(Object value, Object key, long expiryTime) {
        // Rejecting a null key keeps hashCode and equals from failing on it.
        if(key == null) {
            Logger2.fail("An expiring object cannot be null.");
            // Throwing null raises a NullPointerException.
            throw null;
        }
        this.value = value;
        this.key = key;
        this.expiryTime = expiryTime;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ExpiringValue && key.equals(((ExpiringValue) other).key);
    }

}
