/*
 * Resumes a suspended SuspendSource.load. invokeSuspend stores the delivered result, sets the top
 * bit of label, and calls load again with this continuation.
 */
package unnamed;

public final class ResultContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final SuspendSource this$0;

    public ResultContinuation(SuspendSource suspendSource, ContinuationBase continuationBase) {
        super(continuationBase);
        this.this$0 = suspendSource;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(this);
    }
}
