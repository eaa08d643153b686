/*
 * Records the resumed value in result, sets the top bit of stateBits and calls owner.resume with
 * itself; run never reads firstArg, secondArg, job or timeout.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationBase {
    public Object firstArg;
    public Object secondArg;
    public Job job;
    public long timeout;
    public Object result;
    public int stateBits;
    public final ContinuationOwner owner;

    public ResumeContinuation(ContinuationOwner owner, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit before calling back into the owner
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.resume(null, 0L, null, this);
    }
}
