package androidx.coordinatorlayout.widget;

/**
 * Lets the launcher's pre-draw listener (unnamed.ViewTargetPreDrawListener, kind 2) tell a
 * CoordinatorLayout that its children may have moved, as the layout's own pre-draw listener does:
 * onChildViewsChanged is visible only inside this package.
 */
public final class CoordinatorLayoutAccess {
    private CoordinatorLayoutAccess() {
    }

    /** type 0 is a pre-draw pass. */
    public static void onChildViewsChanged(CoordinatorLayout layout, int type) {
        layout.onChildViewsChanged(type);
    }
}
