package unnamed;

import java.util.Iterator;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Drops the entries of an expiring cache that were not touched for expireAfterMillis, checking
 * every cleanIntervalMillis on a daemon thread, which is started once (started) under lock.
 */
public final class CacheCleaner implements Runnable {
    public final ExpiringCache cache;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public long expireAfterMillis;
    public long cleanIntervalMillis;
    public boolean started;
    public final Thread thread;

    public CacheCleaner(ExpiringCache cache) {
        this.cache = cache;
        this.thread = new Thread(this, "ExpiringCache-cleaner");
        this.thread.setDaemon(true);
    }

    /** Removes every entry whose last access is older than expireAfterMillis before now. */
    public void clean(long now) {
        long expireAfter;
        lock.readLock().lock();
        try {
            expireAfter = expireAfterMillis;
        } finally {
            lock.readLock().unlock();
        }
        for (Iterator it = cache.cache.values().iterator(); it.hasNext(); ) {
            ExpiringValue value = (ExpiringValue) it.next();
            long lastAccess;
            value.lock.readLock().lock();
            try {
                lastAccess = value.expiryTime;
            } finally {
                value.lock.readLock().unlock();
            }
            if (now - lastAccess > expireAfter) {
                it.remove();
            }
        }
    }

    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            long interval;
            lock.readLock().lock();
            try {
                interval = cleanIntervalMillis;
            } finally {
                lock.readLock().unlock();
            }
            try {
                Thread.sleep(Math.max(1L, interval));
            } catch (InterruptedException e) {
                return;
            }
            clean(System.currentTimeMillis());
        }
    }
}
