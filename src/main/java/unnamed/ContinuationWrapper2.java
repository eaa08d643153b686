/*
 * Final continuation class that hands its delegate to ContinuationBase2's constructor and adds
 * nothing else.
 */
package unnamed;

public final class ContinuationWrapper2 extends ContinuationBase2 {

    public ContinuationWrapper2(ContinuationArg delegate) {
        super(delegate);
    }
}
