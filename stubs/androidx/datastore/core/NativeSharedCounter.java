/*
 * Stand-in for androidx.datastore.core.NativeSharedCounter, whose real counter is a JNI library
 * over a memory-mapped file shared between processes. This one keeps each counter in this
 * process, keyed by the handle it hands out, which is all one process can observe.
 */
package androidx.datastore.core;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class NativeSharedCounter {

    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final ConcurrentHashMap<Long, AtomicInteger> COUNTERS = new ConcurrentHashMap<>();

    /** Returns 0 on success, as the native call does. */
    public int nativeTruncateFile(int fd) {
        return 0;
    }

    /** Returns the handle of a new counter at 0; never negative, which the callers treat as failure. */
    public long nativeCreateSharedCounter(int fd) {
        long handle = NEXT_HANDLE.getAndIncrement();
        COUNTERS.put(handle, new AtomicInteger());
        return handle;
    }

    public int nativeGetCounterValue(long handle) {
        return COUNTERS.computeIfAbsent(handle, h -> new AtomicInteger()).get();
    }

    public int nativeIncrementAndGetCounterValue(long handle) {
        return COUNTERS.computeIfAbsent(handle, h -> new AtomicInteger()).incrementAndGet();
    }
}
