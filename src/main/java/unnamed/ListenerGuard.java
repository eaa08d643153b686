/*
 * Holds a listener next to an atomic started flag, initially false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ListenerGuard {
    public GuardedListener listener;
    public final AtomicBoolean started = new AtomicBoolean(false);
}
