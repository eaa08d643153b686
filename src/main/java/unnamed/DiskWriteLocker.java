package unnamed;

import java.util.HashMap;

/** One write lock per disk cache key while writers hold it; freed locks go back to the pool. */
public final class DiskWriteLocker {

    public final Object locks = new HashMap<String, WriteLock>();
    public final Object pool = new LockPool();

    /** Drops one hold of the key's lock, unlocking it; the last holder returns it to the pool. */
    public void release(String key) {
        WriteLock writeLock;
        synchronized (this) {
            writeLock = (WriteLock) ((HashMap) this.locks).get(key);
            if (writeLock == null || writeLock.holders < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, key: " + key);
            }
            writeLock.holders--;
            if (writeLock.holders == 0) {
                ((HashMap) this.locks).remove(key);
                ((LockPool) this.pool).offer(writeLock);
            }
        }
        writeLock.lock.unlock();
    }
}
