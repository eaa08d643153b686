/*
 * Holds the state of a suspended call to stateMachine.report; apart from result and resumeState,
 * this class never reads or writes its fields.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationBase
{
  public String label;
  public StateOwner owner;
  public final ExceptionReporter stateMachine;
  public String[] names;
  public Object result;
  public int argCount;
  public int index;
  public int savedState;
  public int resumeState;

  public SuspendContinuation2(ExceptionReporter stateMachine, ContinuationBase completion) {
    super(completion);
    this.stateMachine = stateMachine;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the sign bit of resumeState, keeping its lower bits, before re-entering report with
    // this continuation.
    this.resumeState |= Integer.MIN_VALUE;
    return this.stateMachine.report(null, 0, this);
  }
}
