/*
 * Wraps a coroutine body together with its context, label and last result; each resume stores the
 * result, sets label's top bit and reruns the body on this same state.
 */
package unnamed;

public final class CoroutineState2 extends ContinuationBase {

    public CoroutineContext context;
    public int label;
    public Object result;

    public final CoroutineBody body;

    public CoroutineState2(CoroutineBody body, ContinuationBase completion) {
        super(completion);
        this.body = body;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return body.invoke(this);
    }
}
