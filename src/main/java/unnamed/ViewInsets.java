/*
 * Reads system window insets through the platform WindowInsets held by impl. getRootInsets wraps a
 * view's root window insets and loads the builder with those insets, the root view's bounds and
 * the root view itself before returning them.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewInsets {
    /** The platform insets these stand for. */
    public InsetsImpl impl;

    /**
     * Each of the four getters reads impl.mPlatformInsets, so impl must be set before any of them
     * is called.
     */
    public int getLeft() {
        return impl.mPlatformInsets.getSystemWindowInsetLeft();
    }

    public int getTop() {
        return impl.mPlatformInsets.getSystemWindowInsetTop();
    }

    public int getRight() {
        return impl.mPlatformInsets.getSystemWindowInsetRight();
    }

    public int getBottom() {
        return impl.mPlatformInsets.getSystemWindowInsetBottom();
    }

    /** These insets less the given amounts on each side. */
    public abstract ViewInsets inset(int left, int top, int right, int bottom);

    public static WindowInsetsCompat getRootInsets(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        // Returns null when the view has no root window insets, as happens before it is attached
        // to a window.
        if (rootWindowInsets == null) {
            return null;
        }
        WindowInsetsCompat insets = WindowInsetsCompat.h(null, rootWindowInsets);
        WindowInsetsBuilder windowInsetsBuilder = insets.a;
        windowInsetsBuilder.setRootWindowInsets(insets);
        View rootView = view.getRootView();
        windowInsetsBuilder.copyRootViewBounds(rootView);
        windowInsetsBuilder.setRootView(rootView);
        // updateRootData is called only after the root insets, the root view bounds and the root
        // view have all been set on the builder.
        windowInsetsBuilder.updateRootData();
        return insets;
    }
}
