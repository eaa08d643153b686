/*
 * A read-only snapshot that counts references to itself and its nested snapshots. The count starts
 * at 1, each nested activation adds one and each deactivation subtracts one, and reaching zero
 * calls closeAndRelease. It exposes only a read observer, rejects every recordModified call with
 * IllegalStateException, and creates nested snapshots that merge the caller's observer with its
 * own.
 */
package unnamed;

public final class ReadOnlySnapshotState extends Transaction {
    public final CollectionPredicate readObserver;
    public int refCount;

    public ReadOnlySnapshotState(long j, RequestItem requestItem, CollectionPredicate collectionPredicate) {
        super(j, requestItem);
        this.readObserver = collectionPredicate;
        this.refCount = 1;
    }

    @Override
    public final void dispose() {
        // Repeated dispose calls return early, so the disposer's own reference is dropped only
        // once.
        if (this.disposed) {
            return;
        }
        nestedDeactivated();
        this.disposed = true;
        // releasePinned runs while holding Snapshots.lock, so it is serialised with other code
        // that takes that lock.
        synchronized (Snapshots.lock) {
            releasePinned();
        }
    }

    @Override
    public final CollectionPredicate getReadObserver() {
        return this.readObserver;
    }

    @Override
    public final boolean isReadOnly() {
        return true;
    }

    @Override
    public final CollectionPredicate getWriteObserver() {
        return null;
    }

    @Override
    public final void nestedActivated() {
        this.refCount++;
    }

    @Override
    public final void nestedDeactivated() {
        int i = this.refCount - 1;
        this.refCount = i;
        if (i == 0) {
            closeAndRelease();
        }
    }

    @Override
    public final void notifyObjectsInitialized() {
    }

    @Override
    public final void recordModified(TrackedState trackedState) {
        SnapshotRegistry registry = Snapshots.registry;
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }

    @Override
    public final Transaction takeNestedSnapshot(CollectionPredicate collectionPredicate) {
        Snapshots.validateOpen(this);
        return new NestedReadOnlyState(this.id, this.invalid, Snapshots.mergeObservers(collectionPredicate, this.readObserver, true), this);
    }
}
