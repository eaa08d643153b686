package unnamed;

/**
 * A read-only snapshot taken inside another (the parent), sharing its id and invalid set. While
 * it is open the parent stays pinned; disposing it releases the parent's hold. Nothing can be
 * written through it.
 */
public final class NestedReadOnlyState extends Transaction {
    public final ReadOnlySnapshotState parent;

    public NestedReadOnlyState(long id, RequestItem invalid, CollectionPredicate readObserver, ReadOnlySnapshotState parent) {
        super(id, invalid);
        this.readObserver = readObserver;
        this.parent = parent;
        parent.nestedActivated();
    }

    @Override
    public final boolean isReadOnly() {
        return true;
    }

    @Override
    public final Transaction takeNestedSnapshot(CollectionPredicate readObserver) {
        return new NestedReadOnlyState(id, invalid, Snapshots.mergeObservers(readObserver, this.readObserver, true), parent);
    }

    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }
        parent.nestedDeactivated();
        super.dispose();
    }

    @Override
    public final void recordModified(TrackedState state) {
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }
}
