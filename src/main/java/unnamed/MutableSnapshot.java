package unnamed;

/**
 * A snapshot that lays its own read and write observers over a parent (the global snapshot when
 * it has none) and passes everything else to that parent. Its id is the id current when it was
 * made, so code can tell whether it may reuse it. It disposes the parent too when it owns it.
 */
public class MutableSnapshot extends Transaction {

    public final Transaction parent;
    public final boolean ownsParent;
    public CollectionPredicate readObserver;
    public CollectionPredicate writeObserver;

    public MutableSnapshot(GlobalSnapshot parent, CollectionPredicate readObserver, CollectionPredicate writeObserver,
                           boolean mergeParentObservers, boolean ownsParent) {
        super(SnapshotIdSource.currentId(), RequestItem.EMPTY);
        this.parent = parent;
        this.ownsParent = ownsParent;
        Transaction base = parent != null ? parent : TransactionManager.globalTransaction;
        if (mergeParentObservers && base != null && base != this) {
            this.readObserver = Snapshots.mergeObservers(readObserver, base.getReadObserver(), true);
            this.writeObserver = Snapshots.mergeObservers(writeObserver, base.getWriteObserver(), true);
        } else {
            this.readObserver = readObserver;
            this.writeObserver = writeObserver;
        }
    }

    public Transaction getParent() {
        return parent != null ? parent : TransactionManager.globalTransaction;
    }

    public void dispose() {
        this.disposed = true;
        if (ownsParent && parent != null) {
            parent.dispose();
        }
    }

    public CollectionPredicate getReadObserver() {
        return readObserver;
    }

    public CollectionPredicate getWriteObserver() {
        return writeObserver;
    }

    public boolean isReadOnly() {
        return getParent().isReadOnly();
    }

    public void recordModified(TrackedState state) {
        getParent().recordModified(state);
    }

    public Transaction takeNestedSnapshot(CollectionPredicate observer) {
        return getParent().takeNestedSnapshot(Snapshots.mergeObservers(observer, readObserver, true));
    }

    public void nestedActivated() {
    }

    public void nestedDeactivated() {
    }

    public void notifyObjectsInitialized() {
    }
}
