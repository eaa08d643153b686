package unnamed;

import android.view.View;

import com.calroro.computerlauncher2.activity.MainActivity;

/** A view or task that follows the theme: when the theme changes, a view is redrawn and a task runs. */
public final class ThemeHook {

    public final Object target;

    public ThemeHook(Object target) {
        this.target = target;
    }

    public static void apply(MainActivity activity, Object target) {
        if (target instanceof View) {
            ((View) target).invalidate();
        } else if (target instanceof Runnable) {
            ((Runnable) target).run();
        }
    }
}
