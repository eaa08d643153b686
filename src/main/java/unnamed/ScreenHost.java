/*
 * Subclass of ContinuationBase that passes its context and element to the superclass.
 */
package unnamed;

public final class ScreenHost extends ContinuationBase {
    public ScreenHost(ScreenContext screenContext, CoroutineElement element) {
        super(screenContext, element);
    }
}
