package unnamed;

import java.util.Set;

/**
 * Atomic updates of the fields of futures: a future's value, and an aggregate future's set of
 * seen failures (listeners) and count of inputs still to finish (remaining).
 */
public abstract class AtomicHelperBase {
    public abstract boolean casValue(CallbackFuture future, Object expect, Object update);

    public abstract boolean casSeenExceptions(AggregateFutureState state, Set expect, Set update);

    public abstract int decrementAndGetRemainingCount(AggregateFutureState state);
}
