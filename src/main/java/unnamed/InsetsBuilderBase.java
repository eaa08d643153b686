package unnamed;

import android.graphics.Insets;
import android.os.Build;
import android.view.WindowInsets;

/**
 * Rebuilds a window's insets with some types replaced. From API 29 the platform builder does the
 * work; before it only the system-window insets can be cleared.
 */
public class InsetsBuilderBase {
    public final WindowInsetsWrapper source;
    private WindowInsets.Builder builder;
    private boolean clearStatus;
    private boolean clearNavigation;

    public InsetsBuilderBase(WindowInsetsWrapper source) {
        this.source = source;
        if (Build.VERSION.SDK_INT >= 29) {
            builder = new WindowInsets.Builder(source.impl);
        }
    }

    /** Replaces the insets of the types in typeMask (1 status bars, 2 navigation bars) by none. */
    public void setInsets(int typeMask, Object insets) {
        if (builder != null && Build.VERSION.SDK_INT >= 30) {
            builder.setInsets(typeMask, Insets.NONE);
        } else {
            clearStatus |= (typeMask & 1) != 0;
            clearNavigation |= (typeMask & 2) != 0;
        }
    }

    public WindowInsetsWrapper build() {
        WindowInsets insets = source.impl;
        if (builder != null && Build.VERSION.SDK_INT >= 30) {
            return new WindowInsetsWrapper(builder.build());
        }
        if (clearStatus || clearNavigation) {
            insets = insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(),
                    clearStatus ? 0 : insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(),
                    clearNavigation ? 0 : insets.getSystemWindowInsetBottom());
        }
        return new WindowInsetsWrapper(insets);
    }
}
