package unnamed;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Lays a window out edge to edge: content goes behind the system bars, each bar takes the colour
 * its DrawParams give for a light or dark configuration, and the bar icons turn dark over light.
 */
public final class WindowStyler {

    public final void setUp(DrawParams statusBar, DrawParams navigationBar, Window window, View view,
                            boolean statusBarIsDark, Boolean navigationBarIsDark) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarIsDark ? statusBar.darkScrim : statusBar.lightScrim);
        window.setNavigationBarColor(navigationBarIsDark ? navigationBar.darkScrim : navigationBar.lightScrim);
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
        controller.setAppearanceLightStatusBars(!statusBarIsDark);
        controller.setAppearanceLightNavigationBars(!navigationBarIsDark);
    }
}
