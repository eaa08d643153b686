/*
 * Holds the state of a suspended TouchForwarder.forward call; label records where the call stopped
 * and result holds the value it resumes with.
 */
package unnamed;

public final class SuspendContinuation3 extends ContinuationBase {
    public Object result;
    public int label;
    public final TouchForwarder owner;

    public SuspendContinuation3(TouchForwarder clipDrawableHelper, ContinuationBase a0) {
        super(a0);
        this.owner = clipDrawableHelper;
    }

    @Override
    public final Object resumeWith(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspending call
        this.label |= Integer.MIN_VALUE;
        this.owner.forward(null, this);
        // Reports suspension to the caller whatever forward returned; forward's own return value
        // is dropped.
        return CoroutineMarkers.COROUTINE_SUSPENDED;
    }
}
