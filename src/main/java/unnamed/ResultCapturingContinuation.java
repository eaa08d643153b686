/*
 * Continuation that stores the value it is resumed with and then calls its suspend invoker again.
 */
package unnamed;

public final class ResultCapturingContinuation extends ContinuationBase {
    public Object result;
    public final SuspendInvoker invoker;
    public int label;

    public ResultCapturingContinuation(SuspendInvoker invokeSuspendWithResult, ContinuationBase completion) {
        super(completion);
        this.invoker = invokeSuspendWithResult;
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the lower label bits unchanged; for example label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.invoker.invoke(0f, this);
    }
}
