package unnamed;

public final class ForwardingWrapper2 extends ContinuationBase2 {
    /**
     * Adds no behaviour; everything goes to ContinuationBase2 with the given target.
     */
    public ForwardingWrapper2(ProtoBase target) {
        super(target);
    }
}
