/*
 * Adds no behavior; it only passes completion to its superclass.
 */
package unnamed;

public final class HostWrapper extends ContinuationBase2 {
    public HostWrapper(ContinuationArg completion) {
        super(completion);
    }
}
