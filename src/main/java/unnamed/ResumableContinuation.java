/*
 * A continuation that, when resumed, stores the incoming value and passes itself back to its
 * delegate's execute.
 */
package unnamed;

public final class ResumableContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public Job source;
    public CoroutineDelegate mapper;
    public final CoroutineDelegate delegate;

    public ResumableContinuation(CoroutineDelegate dispatcher, ContinuationBase parent) {
        super(parent);
        this.delegate = dispatcher;
    }

    @Override
    public final Object invokeStep(Object maybeAwaited) {
        this.result = maybeAwaited;
        // Sets the sign bit and keeps the lower bits, so a label of 1 becomes Integer.MIN_VALUE +
        // 1.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.execute(this);
    }
}
