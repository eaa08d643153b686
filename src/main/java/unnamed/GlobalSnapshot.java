package unnamed;

/**
 * The snapshot that holds the state outside every other snapshot. It has no parent and takes
 * its own writes.
 */
public class GlobalSnapshot extends MutableSnapshot {

    public GlobalSnapshot(CollectionPredicate readObserver, CollectionPredicate writeObserver) {
        super(null, readObserver, writeObserver, false, false);
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public void recordModified(TrackedState state) {
    }

    @Override
    public Transaction takeNestedSnapshot(CollectionPredicate observer) {
        return new MutableSnapshot(this, Snapshots.mergeObservers(observer, readObserver, true), writeObserver, false, false);
    }
}
