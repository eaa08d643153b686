/*
 * Re-enters a suspended call: invokeSuspend keeps the incoming result, sets the sign bit of label
 * without touching its low bits, passes itself back to flow.callSuspend and reports
 * COROUTINE_SUSPENDED.
 */
package unnamed;

public final class CoroutineContinuation extends ContinuationBase {
  public final MultiTypeHolder flow;
  public int label;
  public Object result;

  public CoroutineContinuation(MultiTypeHolder mutableStateFlow, ContinuationBase continuationBase) {
    super(continuationBase);
    flow = mutableStateFlow;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    label |= Integer.MIN_VALUE;
    flow.callSuspend(null, this);
    return CoroutineSingletons.COROUTINE_SUSPENDED;
  }
}
