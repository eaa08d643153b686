/*
 * Wraps platform insets so that two wrappers are equal and hash alike whenever their platform
 * objects are equal.
 */
package unnamed;

import android.view.WindowInsets;

/** A window's insets; impl is the platform object. */
public final class WindowInsetsWrapper {
    public final WindowInsets impl;

    public WindowInsetsWrapper(WindowInsets impl) {
        this.impl = impl;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WindowInsetsWrapper && ((WindowInsetsWrapper) other).impl.equals(impl);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: equal impls give equal hash codes.
        return impl.hashCode();
    }
}
