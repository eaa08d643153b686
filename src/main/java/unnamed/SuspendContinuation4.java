/*
 * Continuation for a suspend function of CoroutineBody. It keeps the resume result and state, then
 * re-enters owner.execute with itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation4 extends ContinuationBase {
    public final CoroutineBody owner;
    public int state;
    public long elapsed;
    public Object result;
    public Job context;

    public SuspendContinuation4(CoroutineBody coroutineBody, ContinuationBase continuation) {
        super(continuation);
        this.owner = coroutineBody;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of state and keeps the low bits. Example: state 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
