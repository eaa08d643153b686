package unnamed;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** The lock of one disk cache key, counting the writers that hold or wait for it. */
public final class WriteLock {

    public final Lock lock = new ReentrantLock();
    public int holders;
}
