package unnamed;

import android.os.Build;
import android.view.WindowInsets;

/** The platform's insets with nothing in them; none before Android 11, which has no such value. */
public final class EmptyHolder {
    private EmptyHolder() {
    }

    public static WindowInsets get() {
        return Build.VERSION.SDK_INT >= 30 ? WindowInsets.CONSUMED : null;
    }
}
