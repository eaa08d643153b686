/*
 * Adapts a value before handing it to a delegate function, with mode choosing the way. Mode 0
 * wraps the input in a ReadOnlySnapshotState with a fresh id, and any other mode divides a number
 * by a million before passing it on.
 */
package unnamed;

public final class MappingFunction implements CollectionPredicate {
    
    public final byte mode;
    /**
     * In mode 0 the delegate is stored inside the new state object; otherwise it is called
     * directly.
     */
    public final CollectionPredicate delegate;
    
    public MappingFunction(CollectionPredicate predicate, byte pb) {
        super();
        this.mode = pb;
        this.delegate = predicate;
    }
    
    @Override
    public final Object invoke(Object value) {
        // invoke and transform give the same result.
        return transform(value);
    }

    @Override
    public final Object transform(Object pbject) {
        switch (this.mode) {
            case 0:{
                RequestItem requestItem = (RequestItem)pbject;
                long id;
                // The lock makes concurrent calls get distinct ids. The post-increment returns the
                // current value and leaves the next one for the following call.
                synchronized (SnapshotIds.LOCK) {
                    id = SnapshotIds.nextId++;
                }
                return new ReadOnlySnapshotState(id, requestItem, this.delegate);
            }
            default:{
                // Converts nanoseconds to milliseconds.
                long longValue = ((Number)pbject).longValue();
                // This uses integer division, which truncates, so 2,500,000 becomes 2 and anything
                // below 1,000,000 becomes 0.
                return this.delegate.transform(longValue / 1000000L);
            }
        }
    }
}
