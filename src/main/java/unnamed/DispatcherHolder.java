/*
 * Pairs a navigation dispatcher with a back-pressed dispatcher and requires that at least one of
 * them be non-null.
 */
package unnamed;

public final class DispatcherHolder {
    public final CanvasState navigationDispatcher;
    public final LazyValue2 backPressedDispatcher;
    /** The dispatcher that runs work at once on the calling thread. */
    public static final Object UNCONFINED = (java.util.concurrent.Executor) Runnable::run;

    public DispatcherHolder(CanvasState canvasState, LazyValue2 backPressed) {
        this.navigationDispatcher = canvasState;
        this.backPressedDispatcher = backPressed;
        // The conditional is null only when both arguments are null, and in that case the
        // constructor throws instead of returning.
        if ((canvasState == null ? backPressed : canvasState) == null) {
            Logger2.throwIllegalArgument("At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) must be non-null.");
            throw null;
        }
    }
}
