/*
 * Stand-in for an AndroidX edge-to-edge helper (a renamed class in the app's copy of AndroidX,
 * named here by what it does): f(window) finishes the edge-to-edge set-up, leaving the bars
 * transparent with no contrast scrim, so the content that is drawn behind them shows.
 */
package androidx.core.view;

import android.graphics.Color;
import android.os.Build;
import android.view.Window;

public final class TransparentSystemBars {

    private TransparentSystemBars() {
    }

    public static void f(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= 29) {
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(false);
        }
    }
}
