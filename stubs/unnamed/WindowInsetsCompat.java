package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

/**
 * Stand-in for a renamed copy of AndroidX's WindowInsetsCompat, whose short member names (h, a)
 * no served version has. It wraps the platform insets: mImpl (also read as impl) answers the
 * queries, and a keeps the root view's data. h makes one from the platform insets, for the view
 * they were dispatched to when one is given.
 */
public final class WindowInsetsCompat {
    /** Insets with nothing left in them, returned by a listener that used them all. */
    public static final WindowInsetsCompat CONSUMED = h(null, EmptyHolder.get());

    public final InsetsImpl mImpl;
    public final InsetsImpl impl;
    public final WindowInsetsBuilder a;

    private WindowInsetsCompat(WindowInsets platform) {
        if (platform != null && Build.VERSION.SDK_INT >= 30) {
            mImpl = new ConsumedInsets(this, platform);
        } else {
            mImpl = new InsetsImpl(this, platform);
        }
        impl = mImpl;
        a = new WindowInsetsBuilder(platform);
    }

    public static WindowInsetsCompat h(View view, WindowInsets platform) {
        WindowInsetsCompat insets = new WindowInsetsCompat(platform);
        if (view != null && view.isAttachedToWindow()) {
            insets.a.setRootWindowInsets(view.getRootWindowInsets());
            insets.a.copyRootViewBounds(view.getRootView());
            insets.mImpl.setRootView(view.getRootView());
        }
        return insets;
    }

    public Insets getInsets(int typeMask) {
        return mImpl.getInsets(typeMask);
    }

    public WindowInsets toWindowInsets() {
        return mImpl.mPlatformInsets;
    }
}
