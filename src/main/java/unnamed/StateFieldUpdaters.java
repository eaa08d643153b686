/*
 * Does the future state's compare-and-set and decrement operations. The future's value goes
 * through the shared AtomicFields.VALUE, and the seen-exception set and remaining count go through
 * reflective field updaters made per helper.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** The atomic helper that updates the fields through field updaters. */
public final class StateFieldUpdaters extends AtomicHelperBase {
    /**
     * newUpdater throws at construction if the named field is missing, has the wrong type or is
     * not volatile.
     */
    private final AtomicReferenceFieldUpdater<AggregateFutureState, Set> seenExceptions =
            AtomicReferenceFieldUpdater.newUpdater(AggregateFutureState.class, Set.class, "listeners");
    private final AtomicIntegerFieldUpdater<AggregateFutureState> remaining =
            AtomicIntegerFieldUpdater.newUpdater(AggregateFutureState.class, "remaining");

    @Override
    public boolean casValue(CallbackFuture future, Object expect, Object update) {
        return AtomicFields.VALUE.compareAndSet(future, expect, update);
    }

    @Override
    public boolean casSeenExceptions(AggregateFutureState state, Set expect, Set update) {
        return seenExceptions.compareAndSet(state, expect, update);
    }

    @Override
    public int decrementAndGetRemainingCount(AggregateFutureState state) {
        return remaining.decrementAndGet(state);
    }
}
