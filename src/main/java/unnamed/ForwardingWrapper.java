/*
 * Passes its delegate straight to ContinuationBase2 and adds no behaviour.
 */
package unnamed;

public final class ForwardingWrapper extends ContinuationBase2 {
    public ForwardingWrapper(DelegateTarget delegate) {
        super(delegate);
    }
}
