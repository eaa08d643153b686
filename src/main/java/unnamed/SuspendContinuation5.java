/*
 * Resume state for a suspended report call. On resumption it stores the result, sets the top bit
 * of label and re-enters the owner's report with itself.
 */
package unnamed;

public final class SuspendContinuation5 extends ContinuationBase {
    public SuspendState context;
    public final ExceptionReporter owner;
    public Object result;
    public int label;

    public SuspendContinuation5(ExceptionReporter exceptionReporter, ContinuationBase completion) {
        super(completion);
        owner = exceptionReporter;
    }

    @Override // unnamed.ContinuationBase
    public final Object continueWith(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.report(this);
    }
}
