package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

/** The app-wide night mode: -1 follows the system, 1 day, 2 night. */
public final class NightModeController {
    private NightModeController() {
    }

    public static void setDefaultMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
