/*
 * Keeps one suspended call's state in public fields; q records the value it gets, sets the top bit
 * of label and re-enters SuspendCalls.invoke with this object.
 */
package unnamed;

public final class CoroutineStateMachine extends ContinuationBase {
    public BinaryFunction job;
    public SharedFlow sharedFlow;
    public FlowHandle flow;
    public ContextHolder context;
    public CollectorHandle collector;
    public float progress;
    public int label;
    public Object result;

    @Override
    public final Object q(Object value) {
        result = value;
        // OR-ing keeps the low bits, so a label of 2 becomes 0x80000002.
        label |= Integer.MIN_VALUE;
        return SuspendCalls.invoke(null, 0L, null, this);
    }

    public CoroutineStateMachine(ResumeWithContinuation continuation) {
        super(continuation);
    }
}
