/*
 * Stores the result, sets the sign bit of label while keeping its lower bits, and then re-enters
 * outer.execute with itself.
 */
package unnamed;

public final class SuspendingContinuation2 extends ContinuationBase {

  public CollectionPredicate predicate;
  public final SuspendTarget outer;
  public int label;
  public Object result;

  public SuspendingContinuation2(SuspendTarget target, ScreenContext screenContext) {
    super(screenContext);
    this.outer = target;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.outer.execute(null, this);
  }
}
