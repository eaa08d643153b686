/*
 * A ContinuationBase2 that only forwards its argument to the base constructor.
 */
package unnamed;

public final class WrapperRequest extends ContinuationBase2 {
    public WrapperRequest(ContinuationArg arg) {
        super(arg);
    }
}
