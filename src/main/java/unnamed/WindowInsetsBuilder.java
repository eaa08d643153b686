package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets with the root view they were dispatched to: the insets of given types
 * (WindowInsetsCompat.Type masks), with or without the hidden bars, and the root view's bounds.
 */
public final class WindowInsetsBuilder {

    public WindowInsetsCompat insets;
    public View rootView;
    public final Rect rootBounds = new Rect();

    public WindowInsetsBuilder(WindowInsets platform) {
        insets = platform == null ? null : WindowInsetsCompat.toWindowInsetsCompat(platform);
    }

    public final void setRootWindowInsets(Object rootInsets) {
        if (rootInsets instanceof WindowInsets) insets = WindowInsetsCompat.toWindowInsetsCompat((WindowInsets) rootInsets);
        else if (rootInsets instanceof WindowInsetsCompat) insets = (WindowInsetsCompat) rootInsets;
    }

    public final void setRootView(View view) {
        rootView = view;
    }

    public final void copyRootViewBounds(View view) {
        view.getDrawingRect(rootBounds);
    }

    /** Takes the insets the root view has now. */
    public final void updateRootData() {
        if (rootView != null && rootView.getRootWindowInsets() != null) {
            insets = WindowInsetsCompat.toWindowInsetsCompat(rootView.getRootWindowInsets(), rootView);
        }
    }

    public final EdgeInsets getInsets(int typeMask) {
        return insets == null ? EdgeInsets.NONE : of(insets.getInsets(typeMask));
    }

    public final EdgeInsets getInsetsIgnoringVisibility(int typeMask) {
        return insets == null ? EdgeInsets.NONE : of(insets.getInsetsIgnoringVisibility(typeMask));
    }

    public static EdgeInsets of(Insets i) {
        return new EdgeInsets(i.left, i.top, i.right, i.bottom);
    }
}
