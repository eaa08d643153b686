/*
 * Holds shared atomic updaters for two fields of AggregateFutureState: a Set called "listeners"
 * and an int counter called "remaining". newUpdater needs each field to exist as a volatile field
 * of that type and be accessible, or class initialisation fails.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class PendingStateUpdaters {
    public static final AtomicReferenceFieldUpdater setUpdater = AtomicReferenceFieldUpdater.newUpdater(AggregateFutureState.class, Set.class, "listeners");
    public static final AtomicIntegerFieldUpdater countUpdater = AtomicIntegerFieldUpdater.newUpdater(AggregateFutureState.class, "remaining");
}
