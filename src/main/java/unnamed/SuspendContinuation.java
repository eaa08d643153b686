/*
 * Continuation frame for a SuspendFunction that keeps the result, a state label and saved values
 * across a suspension. Resuming through q re-enters the owner with this frame.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {
    public final SuspendFunction owner;
    public Object result;
    public int label;
    public Object spilledFirst;
    public Object spilledSecond;
    public ObjectRef spilledHolder;
    public SuspendFunction frame;

    public SuspendContinuation(SuspendFunction frame,
            ContinuationBase next) {
        super(next);
        this.owner = frame;
    }

    // Stores the result, flags the resumption and re-enters the owner.
    @Override
    public final Object q(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so label 2 becomes 0x80000002.
        label = label | Integer.MIN_VALUE;
        return owner.b(null, this);
    }
}
