package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/** The look of the launcher's activity that its blur overlay works for. */
public final class ThemeStore {
    public final MainActivity activity;

    public ThemeStore(MainActivity activity) {
        this.activity = activity;
    }
}
