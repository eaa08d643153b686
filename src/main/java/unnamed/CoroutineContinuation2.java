/*
 * Holds the state of a suspended GestureAnimator.animate call. The label records where animate
 * stopped, result holds the value it resumes with, and the saved scope, value and target carry its
 * locals across the suspension.
 */
package unnamed;

public final class CoroutineContinuation2 extends ContinuationBase {
    public Object result;
    public int label;
    public AnimationScope savedScope;
    public float savedValue;
    public AnimationTarget savedTarget;
    public final GestureAnimator owner;

    public CoroutineContinuation2(GestureAnimator v, ContinuationBase a0) {
        super(a0);
        this.owner = v;
    }

    @Override
    public final Object resumeWith(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspending call
        this.label |= Integer.MIN_VALUE;
        // Re-enters animate with empty arguments and this object, whose result and flagged label
        // mark the call as a resumption.
        return this.owner.animate(null, null, 0.0f, 0.0f, this);
    }
}
