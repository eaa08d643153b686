package unnamed;

import androidx.datastore.core.NativeSharedCounter;

/** A version counter that processes sharing a data store read and bump, by its native handle. */
public final class SharedCounter {
    public static final NativeSharedCounter nativeCounter = new NativeSharedCounter();

    public final long handle;

    public SharedCounter(long handle) {
        this.handle = handle;
    }
}
