/*
 * Continuation state for a suspended call on CoroutineState; resuming stores the result and
 * re-enters the owner.
 */
package unnamed;

public final class ResumableContinuation3 extends ContinuationBase {

  public final CoroutineState owner;

  public CoroutineContextHolder collector;

  public Object result;

  public ReceiverRef receiver;

  public int label;

  public ResumableContinuation3(final CoroutineState owner, final ContinuationBase completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public Object resume(final Object result) {
    // Sets the sign bit of label before re-entering continueWith with this continuation.
    this.label |= 0x80000000;

    this.result = result;

    return this.owner.continueWith(null, this);
  }
}
