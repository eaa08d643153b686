/*
 * Each compare-and-set or decrement runs inside a synchronized block on the object that owns the
 * field, so no two threads can test and change it at once. The compare uses reference identity
 * (==), not equals.
 */
package unnamed;

import java.util.Set;

/** The atomic helper that updates the fields under the object's lock, where field updaters fail. */
public final class LockingStateHelper extends AtomicHelperBase {
    @Override
    public boolean casValue(CallbackFuture future, Object expect, Object update) {
        synchronized (future) {
            if (future.value == expect) {
                future.value = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean casSeenExceptions(AggregateFutureState state, Set expect, Set update) {
        synchronized (state) {
            if (state.listeners == expect) {
                state.listeners = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public int decrementAndGetRemainingCount(AggregateFutureState state) {
        synchronized (state) {
            // Pre-decrement returns the new count, so a remaining count of 3 yields 2.
            return --state.remaining;
        }
    }
}
