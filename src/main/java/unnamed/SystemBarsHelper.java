package unnamed;

import android.view.Window;

import androidx.core.view.WindowCompat;

/** Whether a window's content is laid out clear of the system bars or under them. */
public final class SystemBarsHelper {

    private SystemBarsHelper() {
    }

    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        WindowCompat.setDecorFitsSystemWindows(window, fits);
    }
}
