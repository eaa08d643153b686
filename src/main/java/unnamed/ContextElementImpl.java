/*
 * Wraps a CoroutineDispatcher as a context element filed under one static key that all instances
 * share. fold applies the function to the accumulator and then this element. get, minusKey and
 * plus pass the work to ContextOps, with this element as the receiver.
 */
package unnamed;

public final class ContextElementImpl implements DataStoreElement {
    public static final ReceiverEvent key = new ReceiverEvent((byte)4);
    public final CoroutineDispatcher element;

    public ContextElementImpl(CoroutineDispatcher coroutineDispatcher) {
        this.element = coroutineDispatcher;
    }

    @Override
    public final Object fold(BinaryFunction binaryFunction, Object object) {
        return binaryFunction.invoke(object, this);
    }

    @Override
    public final DataStoreElement get(ContextKey contextKey) {
        return ContextOps.get(this, contextKey);
    }

    @Override
    public final ContextKey getKey() {
        return key;
    }

    @Override
    public final CoroutineElement minusKey(ContextKey contextKey) {
        return ContextOps.minusKey(this, contextKey);
    }

    @Override
    public final CoroutineElement plus(CoroutineElement coroutineElement) {
        return ContextOps.plus(this, coroutineElement);
    }
}
