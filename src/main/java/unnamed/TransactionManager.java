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
     * One observer that calls both; either may be null. When merging is off the parent's is
     * left out; the same observer twice is called once.
     */
    public static CollectionPredicate mergeObservers(CollectionPredicate observer, CollectionPredicate parentObserver, boolean merge) {
        if (!merge) {
            parentObserver = null;
        }
        if (observer == null || parentObserver == null || observer == parentObserver) {
            return observer != null ? observer : parentObserver;
        }
        final CollectionPredicate first = observer;
        final CollectionPredicate second = parentObserver;
        return value -> {
            first.invoke(value);
            second.invoke(value);
            return null;
        };
    }

    /** A snapshot over nested that reports reads to observer and otherwise defers to nested. */
    public static Transaction createTransparent(Transaction nested, CollectionPredicate observer, boolean ownsNested) {
        return new DelegatingContext(nested, observer, false, ownsNested);
    }
}
