/*
 * A final ContinuationBase2 subtype that only forwards its argument.
 */
package unnamed;

public final class ServiceProxy extends ContinuationBase2 {
    public ServiceProxy(ContinuationArg continuationArg) {
        super(continuationArg);
    }
}
