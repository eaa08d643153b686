package unnamed;

/**
 * The snapshot system's shared parts: the lock that guards it, the snapshot current on each
 * thread, the registry of states that it applies changes to, and its helpers for observers.
 */
public final class Snapshots {
    public static final Object lock = new Object();
    public static final ThreadLocal<Transaction> threadSnapshot = new ThreadLocal<>();
    /** The registry of the states that snapshots write; set up by the registry when it is made. */
    public static SnapshotRegistry registry;

    private Snapshots() {
    }

    /** One observer that calls both; either alone when the other is missing or the same. */
    public static CollectionPredicate mergeObservers(CollectionPredicate first, CollectionPredicate second,
            boolean mergeReadObserver) {
        if (first == null || !mergeReadObserver) {
            return first == null ? second : first;
        }
        if (second == null || first == second) {
            return first;
        }
        return value -> {
            first.invoke(value);
            second.invoke(value);
            return KotlinUnit.a;
        };
    }

    /** The read observer that also tells state of every read, when state observes reads. */
    public static CollectionPredicate takeSnapshotWithReadObserver(Object state, CollectionPredicate previous,
            boolean mergeReadObserver) {
        return state instanceof CollectionPredicate
                ? mergeObservers((CollectionPredicate) state, previous, mergeReadObserver) : previous;
    }

    /** A snapshot over current that only adds the read observer; it owns current when ownsPrevious. */
    public static Transaction makeTransparent(Transaction current, CollectionPredicate readObserver, boolean ownsPrevious) {
        return new DelegatingContext(current, readObserver, false, ownsPrevious);
    }

    public static void validateOpen(Transaction snapshot) {
        if (snapshot.disposed) {
            throw new IllegalStateException("Cannot use a disposed snapshot");
        }
    }
}
