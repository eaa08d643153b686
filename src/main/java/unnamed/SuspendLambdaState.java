/*
 * Continuation state for a suspending collect call. resume stores the incoming result, sets the
 * top label bit and calls the owner's collect again with this state.
 */
package unnamed;

public final class SuspendLambdaState extends ContinuationBase {
    public int labelBits;
    public Object lastResult;
    public final StateCollector owner;
    public boolean started;
    public Job state;

    public SuspendLambdaState(StateCollector stateCollector, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = stateCollector;
    }

    @Override
    public final Object resume(Object obj) {
        this.lastResult = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
