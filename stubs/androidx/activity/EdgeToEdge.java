/*
 * Stand-in for androidx.activity.EdgeToEdge (activity 1.8 and later, which can't link beside the
 * AndroidX versions in this build): lays the activity's window out behind the system bars, which
 * it makes transparent.
 */
package androidx.activity;

import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;

public final class EdgeToEdge {

    private EdgeToEdge() {
    }

    public static void enable(ComponentActivity activity) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
