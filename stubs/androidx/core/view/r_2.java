/*
 * Stand-in for a helper of androidx.core.view that the app's shrunk copy of AndroidX holds under
 * a renamed name: f(window) finishes the edge-to-edge set-up, leaving the bars transparent with
 * no contrast scrim, so the content that is drawn behind them shows.
 */
package androidx.core.view;

import android.graphics.Color;
import android.os.Build;
import android.view.Window;

public final class r_2 {

    private r_2() {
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
