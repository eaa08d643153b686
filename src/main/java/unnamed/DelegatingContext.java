/*
 * Wraps a transaction, or the global transaction when none is given. It forwards identity,
 * validity, read-only state and change notifications to that transaction, while keeping its own
 * merged read observer and no write observer. Nested transactions are created on the wrapped one,
 * and disposal reaches it only when propagateCancellation is set.
 */
package unnamed;

public final class DelegatingContext extends Transaction {
    public final Transaction delegate;
    public final boolean preserveCancellation;
    public final boolean propagateCancellation;
    public CollectionPredicate coroutineContext;
    public final long creationTime;

    @Override
    public final void dispose() {
        // Marks this wrapper disposed first. The wrapped transaction is disposed too only when
        // propagateCancellation is true and one was given; the global fallback is never disposed
        // here.
        this.disposed = true;
        if (this.propagateCancellation) {
            Transaction transaction = this.delegate;
            if (transaction != null) {
                transaction.dispose();
            }
        }
    }

    @Override
    public final RequestItem getInvalid() {
        return getDelegate().getInvalid();
    }

    @Override
    public final CollectionPredicate getReadObserver() {
        return this.coroutineContext;
    }

    @Override
    public final boolean isReadOnly() {
        return getDelegate().isReadOnly();
    }

    @Override
    public final long getId() {
        return getDelegate().getId();
    }

    @Override
    public final CollectionPredicate getWriteObserver() {
        return null;
    }

    @Override
    public final void activateNested() {
        Errors.unsupported();
        throw null;
    }

    @Override
    public final void deactivateNested() {
        Errors.unsupported();
        throw null;
    }

    @Override
    public final void notifyInitialized() {
        getDelegate().notifyInitialized();
    }

    @Override
    public final void recordModified(TrackedState state) {
        getDelegate().recordModified(state);
    }

    @Override
    public final Transaction createNested(CollectionPredicate context) {
        // The caller's observer is merged with this wrapper's. Without preserveCancellation, the
        // delegate's nested transaction gets no observer and is wrapped in a transparent
        // transaction that carries the merged observer instead.
        CollectionPredicate merged = TransactionManager.mergeObservers(context, this.coroutineContext, true);
        if (!this.preserveCancellation) {
            return TransactionManager.createTransparent(getDelegate().createNested(null), merged, true);
        }
        return getDelegate().createNested(merged);
    }

    public final Transaction getDelegate() {
        Transaction transaction = this.delegate;
        return transaction == null ? TransactionManager.globalTransaction : transaction;
    }

    public DelegatingContext(Transaction transaction, CollectionPredicate context, boolean preserveCancellation, boolean propagateCancellation) {
        // Id 0 and an empty invalid set go to the base class, but getId and getInvalid still
        // answer from the delegate.
        super(0L, RequestItem.EMPTY);
        this.delegate = transaction;
        this.preserveCancellation = preserveCancellation;
        this.propagateCancellation = propagateCancellation;
        CollectionPredicate parentObserver;
        // Falls back to the global transaction's read observer when there is no wrapped
        // transaction or it has no observer.
        if (transaction == null || (parentObserver = transaction.getReadObserver()) == null) {
            parentObserver = TransactionManager.globalTransaction.readObserver;
        }
        this.coroutineContext = TransactionManager.mergeObservers(context, parentObserver, preserveCancellation);
        this.creationTime = TimeSource.now();
    }
}
