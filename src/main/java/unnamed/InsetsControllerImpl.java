package unnamed;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Hides the system bars of a window for a full-screen game and lets a swipe bring them back for a
 * moment. The subclasses exist per platform level; all go through WindowInsetsControllerCompat.
 */
public class InsetsControllerImpl {

    public final WindowInsetsControllerCompat controller;

    public InsetsControllerImpl(Window window, DispatchHandler decor) {
        View view = window.getDecorView();
        controller = new WindowInsetsControllerCompat(window, view);
    }

    public final void hideSystemBars() {
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    public final void setSwipeBehavior() {
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
