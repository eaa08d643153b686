/*
 * Picks, once per class load, the helper used for atomic updates of the listener set and remaining
 * count. A field-updater helper is tried first; if building it throws anything, a lock-based
 * helper is used and the failure is logged at SEVERE.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public abstract class AggregateFutureState extends FutureBase {
    public static final ClassLogger logger = new ClassLogger(AggregateFutureState.class, (byte) 3);
    public static final AtomicHelperBase atomicHelper;
    public volatile Set listeners;
    public volatile int remaining;

    static {
        AtomicHelperBase helper;
        Throwable failure;
        try {
            helper = new StateFieldUpdaters();
            failure = null;
        } catch (Throwable e) {
            // Any Throwable, errors included, falls back to locking, so class loading does not
            // fail because of the helper.
            failure = e;
            helper = new LockingStateHelper();
        }
        atomicHelper = helper;
        if (failure != null) {
            logger.get().logp(Level.SEVERE, "com.google.common.util.concurrent.AggregateFutureState", "<clinit>", "SafeAtomicHelper is broken!", failure);
        }
    }
}
