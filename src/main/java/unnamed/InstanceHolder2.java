package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Holds a shared instance, created lazily, and a plain default one.
 */
public final class InstanceHolder2 {

    /**
     * Thread-safe shared instance, lazily initialized via double-checked locking.
     */
    public static volatile InstanceHolder2 instance;

    /** Holds a default instance. */
    public static final InstanceHolder2 EMPTY;

    static {
        InstanceHolder2 holder = new InstanceHolder2();
        Map map = Collections.EMPTY_MAP;
        EMPTY = holder;
    }

    /**
     * Returns the shared instance, creating it if necessary.
     */
    public static InstanceHolder2 getInstance() {
        if (instance != null) return instance;
        synchronized (InstanceHolder2.class) {
            if (instance == null) {
                // Reading this field makes sure RuntimeFlags is initialised first.
                int ignored = RuntimeFlags.value;
                instance = new InstanceHolder2();
            }
            return instance;
        }
    }
}
