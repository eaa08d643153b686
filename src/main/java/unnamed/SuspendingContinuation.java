/*
 * Carries a suspended call on coroutineOwner. Resuming records the result and re-enters execute
 * with this same continuation.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationBase {
    public int labelState;
    public Object lastResult;
    public final CoroutineOwner coroutineOwner;
    public ResultHolder resultHolder;

    public SuspendingContinuation(CoroutineOwner coroutineOwner, ContinuationBase continuationBase) {
        super(continuationBase);
        this.coroutineOwner = coroutineOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        // Sets the sign bit while keeping the lower 31 bits of labelState.
        this.labelState |= Integer.MIN_VALUE;
        return this.coroutineOwner.execute(this);
    }
}
