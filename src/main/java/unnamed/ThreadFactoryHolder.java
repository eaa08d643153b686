/*
 * Names each thread "pool-<kind>-thread-<n>", where n counts up from 1 for each factory, so the
 * first thread of kind 3 is "pool-3-thread-1".
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes the numbered threads of a pool. */
public final class ThreadFactoryHolder implements ThreadFactory {
    public final byte kind;
    private final AtomicInteger count = new AtomicInteger();

    public ThreadFactoryHolder(byte kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // incrementAndGet gives every call its own number, even when threads are made at the same
        // time.
        return new Thread(runnable, "pool-" + kind + "-thread-" + count.incrementAndGet());
    }
}
