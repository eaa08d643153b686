/*
 * Thin subclass that hands its BaseMessage argument unchanged to the ContinuationBase2
 * constructor.
 */
package unnamed;

public final class BuilderImpl extends ContinuationBase2 {
    public BuilderImpl(BaseMessage continuationArg) {
        super(continuationArg);
    }
}
