package unnamed;

public final class ForwardingWrapper2 extends ForwardingBase {
    /**
     * Adds no behaviour; everything goes to ForwardingBase with the given target.
     */
    public ForwardingWrapper2(ForwardingTarget target) {
        super(target);
    }
}
