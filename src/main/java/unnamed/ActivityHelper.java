package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

/** Starts the system flow that picks the default home app, from a settings screen. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /**
     * Opens the home-app settings; when no screen handles them the result callback hears false.
     * The next step, when it is a Runnable, runs once the screen is started.
     */
    public static void start(Activity activity, Object resultCallback, Object next) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
        } catch (ActivityNotFoundException e) {
            if (resultCallback instanceof ResultCallback6) {
                ((ResultCallback6) resultCallback).onResult(false);
            }
            return;
        }
        if (next instanceof Runnable) {
            ((Runnable) next).run();
        }
    }
}
