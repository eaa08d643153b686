package unnamed;

/**
 * The snapshots' shared state: the global snapshot outside every other one, and the merging of
 * read or write observers.
 */
public final class TransactionManager {
    public static final GlobalSnapshot globalTransaction = new GlobalSnapshot(null, null);

    private TransactionManager() {
    }

    /**
     * One observer that calls both; either may be null. With the same observer twice, or when
     * merging is off, the first one alone is kept.
     */
    public static CollectionPredicate mergeObservers(CollectionPredicate observer, CollectionPredicate parentObserver, boolean merge) {
        if (!merge && parentObserver != null) {
            observer = null;
        }
        if (observer == null || parentObserver == null || observer == parentObserver) {
            return observer != null ? observer : parentObserver;
        }
        final CollectionPredicate first = observer;
        return value -> {
            first.invoke(value);
            parentObserver.invoke(value);
            return null;
        };
    }

    /** A snapshot over nested that reports reads to observer and otherwise defers to nested. */
    public static Transaction createTransparent(Transaction nested, CollectionPredicate observer, boolean ownsNested) {
        return new DelegatingContext(nested, observer, false, ownsNested);
    }
}
