/*
 * Continuation whose resumption stores the result in value, sets the top bit of flags and
 * re-enters SuspendCalls.run with itself as the continuation.
 */
package unnamed;

public final class ResumableContinuation2 extends ContinuationBase {

    public Object pending;

    public CoroutineElement stateHolder;

    public Object owner;

    public Object value;

    public int flags;

    public ResumableContinuation2(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        value = obj;
        flags |= Integer.MIN_VALUE;
        return SuspendCalls.run(null, null, null, null, this);
    }
}
