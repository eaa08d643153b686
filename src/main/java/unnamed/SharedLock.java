package unnamed;

import java.util.concurrent.Semaphore;

/** A lock that permits holders may hold at once (1: one at a time); lock waits for a free permit. */
public final class SharedLock extends Semaphore {
    public SharedLock(int permits) {
        super(permits, true);
    }

    public void lock() {
        acquireUninterruptibly();
    }

    /** Gives the permit back; owner is who held it, or null. */
    public void unlock(Object owner) {
        release();
    }
}
