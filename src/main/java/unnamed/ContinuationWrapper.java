package unnamed;

public final class ContinuationWrapper extends ContinuationBase {
    /** The value passed in on resumption. */
    public Object result;
    /** Label bits; the sign bit is set each time the continuation is resumed. */
    public int state;
    public final ContinuationOwner owner;

    public ContinuationWrapper(ContinuationOwner o, ContinuationBase c) {
        super(c);
        this.owner = o;
    }


  @Override
  public final Object invokeSuspend(Object result) {
    // The value and the resumed flag are stored before the owner is called back with this wrapper.
    this.result = result;
    this.state |= Integer.MIN_VALUE;

    return owner.resume(this);
  }
}
