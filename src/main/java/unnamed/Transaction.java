package unnamed;

/**
 * A snapshot of state objects: its id, the ids it must not see (invalid), and the observers told
 * of reads and writes. Nested snapshots are taken from it and disposed before it.
 */
public abstract class Transaction {
    public long id;
    public RequestItem invalid;
    public boolean disposed;
    public CollectionPredicate readObserver;

    public Transaction(long id, RequestItem invalid) {
        this.id = id;
        this.invalid = invalid;
    }

    public long getId() {
        return id;
    }

    public RequestItem getInvalid() {
        return invalid;
    }

    public CollectionPredicate getReadObserver() {
        return readObserver;
    }

    public CollectionPredicate getWriteObserver() {
        return null;
    }

    public CollectionPredicate observer() {
        return getReadObserver();
    }

    public abstract boolean isReadOnly();

    public void dispose() {
        disposed = true;
    }

    public void notifyInitialized() {
    }

    public void notifyObjectsInitialized() {
        notifyInitialized();
    }

    public void recordModified(TrackedState state) {
    }

    public Transaction createNested(CollectionPredicate readObserver) {
        return takeNestedSnapshot(readObserver);
    }

    public Transaction takeNestedSnapshot(CollectionPredicate readObserver) {
        throw new UnsupportedOperationException("This snapshot can't be nested");
    }

    public void activateNested() {
        nestedActivated();
    }

    public void deactivateNested() {
        nestedDeactivated();
    }

    public void nestedActivated() {
    }

    public void nestedDeactivated() {
    }

    /** Marks the snapshot closed, so no nested snapshot can be taken from it. */
    public void closeAndRelease() {
        disposed = true;
    }

    /** Lets go of the snapshot's pinned place in the global list; nothing is pinned by default. */
    public void releasePinned() {
    }

    /** Makes this the thread's current snapshot and returns the one that was current. */
    public Transaction makeCurrent() {
        Transaction previous = Snapshots.threadSnapshot.get();
        Snapshots.threadSnapshot.set(this);
        return previous;
    }

    /** Makes previous the thread's current snapshot again. */
    public static void restoreCurrent(Transaction previous) {
        Snapshots.threadSnapshot.set(previous);
    }
}
