package unnamed;

import android.app.ActivityOptions;
import android.os.Build;

/** Options for launching a custom tab. */
public final class LaunchOptionsCompat {

    private LaunchOptionsCompat() {
    }

    /**
     * Whether the page behind a partial custom tab stays usable; from Android 16 the options say
     * it by allowing or denying a background activity start.
     */
    public static void setBackgroundInteraction(ActivityOptions options, boolean enabled) {
        if (Build.VERSION.SDK_INT >= 34) {
            options.setPendingIntentBackgroundActivityStartMode(enabled
                    ? ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
                    : ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_DENIED);
        }
    }
}
