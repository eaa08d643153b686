/*
 * Holds the touch delegate, a listener, an active flag and a CanvasState built with this handler.
 * getDelegate returns the delegate; when it is unset, ComparisonUtils.o("onTouchEvent") runs and
 * throw null then raises a NullPointerException.
 */
package unnamed;

public final class TouchHandler implements TouchInputModifier {
    public DisallowInterceptListener listener;
    public TouchEventHandler delegate;
    public final CanvasState callbacks = new CanvasState(this);
    public boolean active;

    // Returns the delegate, failing if it was never set.
    public final CollectionPredicate getDelegate() {
        TouchEventHandler delegate = this.delegate;
        if (delegate == null) {
            ComparisonUtils.o("onTouchEvent");
            throw null;
        } else {
            return delegate;
        }
    }
}
