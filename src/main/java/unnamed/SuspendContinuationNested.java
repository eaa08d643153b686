/*
 * Holds the state that TransformingCollector.collect needs across suspensions: the resume value,
 * the label, and the saved state, entry, transformer and two values.
 */
package unnamed;

public final class SuspendContinuationNested extends ContinuationBase {
    public Object resumeValue;
    public CollectState savedState;
    public Object savedFirst;
    public Object savedSecond;
    public int label;
    public final TransformingCollector owner;
    public ScopeEntry savedEntry;
    public ValueTransformer savedTransformer;

    public SuspendContinuationNested(TransformingCollector owner, ContinuationHandle continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object resumeWith(Object obj) {
        this.resumeValue = obj;
        // Flag the continuation as resumed before re-entering the suspending call
        this.label |= Integer.MIN_VALUE;
        this.owner.collect(null, this);
        // Returns the suspended marker whatever collect returns; the return value of collect is
        // dropped.
        return CoroutineMarkers.COROUTINE_SUSPENDED;
    }
}
