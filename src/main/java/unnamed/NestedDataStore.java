/*
 * Context element that chains a store's data to the store of the enclosing update call through
 * parent. Lookup, key removal and combining are delegated to ContextOps, and fold hands this
 * element to the function.
 */
package unnamed;

public final class NestedDataStore implements DataStoreElement
{
    public final NestedDataStore parent;
    public final CoroutineDelegate data;
    
    public NestedDataStore(final NestedDataStore parent, final CoroutineDelegate data) {
        this.parent = parent;
        this.data = data;
    }
    
    @Override
    public final CoroutineElement get(final ContextKey contextKey) {
        return ContextOps.get(this, contextKey);
    }
    
    @Override
    public final ContextKey getKey() {
        return BitmapCallback.NESTED_STORE_KEY;
    }
    
    @Override
    public final CoroutineElement minusKey(final ContextKey contextKey) {
        return ContextOps.minusKey(this, contextKey);
    }
    
    @Override
    public final CoroutineElement plus(final CoroutineElement coroutineElement) {
        return ContextOps.plus(this, coroutineElement);
    }
    
    @Override
    public final Object fold(final BinaryFunction binaryFunction, final Object o) {
        return binaryFunction.invoke(o, this);
    }
    
    /**
     * Walks up the parent chain comparing data objects by reference. If no link holds this data,
     * the call returns at the root; if one does, an error is logged, because a nested update on
     * the same store would not see the outer update's changes.
     */
    public final void updateData(final CoroutineDelegate coroutineDelegate) {
        if (this.data != coroutineDelegate) {
            final NestedDataStore parent = this.parent;
            if (parent != null) {
                parent.updateData(coroutineDelegate);
            }
            return;
        }
        Logger2.error("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
    }
}
