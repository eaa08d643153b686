/*
 * Continuation that, on resume, stores the resume value, flags its label and calls back into
 * state.execute with itself.
 */
package unnamed;

public final class ResumableContinuation4 extends ContinuationBase {
    public final CoroutineState state;
    public int label;
    public Object result;
    public CoroutineContextHolder contextHolder;
    public boolean owner;

    public ResumableContinuation4(CoroutineState coroutineState, ContinuationBase continuation) {
        super(continuation);
        this.state = coroutineState;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label, keeping its lower bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.state.execute(false, this);
    }
}
