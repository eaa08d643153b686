/*
 * Routes one yes/no result to one of several receivers, chosen by the mode byte, and casts target
 * to the type that mode expects. Modes 0 and 1 expect MainActivity, mode 3 expects a Context, and
 * every other mode expects ApkIconLoader. The mode and target given to the constructor must agree,
 * or the cast in onResult throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.calroro.computerlauncher2.activity.MainActivity;

public final class ActivityCallback implements ResultCallback6 {
    public final byte mode;
    public final Object target;

    public ActivityCallback(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    /** Mode 3: a settings screen (target) that asked for the default home app picker. */
    public ActivityCallback(Context target, boolean unused) {
        this(target, (byte) 3);
    }

    @Override
    public final void onResult(boolean allGranted) {
        switch (mode) {
            case 0:
                // Mode 0 handles the customise icon, mode 1 opens apps, mode 3 tells a settings screen,
                // and any other mode goes to the loader.
                onCustomiseIconResult(allGranted);
                break;

            case 1:
                onAppsResult(allGranted);
                break;

            case 3:
                // No screen could pick the home app.
                if (!allGranted) {
                    ToastMaker.makeText((Context) target, com.al.mansi.studio.winx2.launcher.two.R.string.feature_not_supported, 1).show();
                }
                break;

            default:
                onLoaderResult(allGranted);
                break;
        }
    }

    /**
     * On true, this records that the customise icon was placed (skipped when appContext is null)
     * and then places the icon either way; on false nothing happens.
     */
    private void onCustomiseIconResult(boolean allGranted) {
        MainActivity owner = (MainActivity) target;
        if (allGranted) {
            Context context = owner.appContext;
            if (context != null) {
                SharedPreferences preferences = PrefsHelper.getPreferences(context.getApplicationContext());
                preferences.edit().putBoolean("is_customise_icon_placed", true).apply();
            }
            owner.placeCustomiseIcon();
        }
    }

    private void onAppsResult(boolean allGranted) {
        MainActivity owner = (MainActivity) target;
        if (allGranted) {
            // The shared launch tag and time are set before openAppsAndGames runs.
            LaunchState.tag = "launcher_apps_games";
            LaunchState.time = 0L;
            owner.openAppsAndGames(true);
            return;
        }
        // Only a refusal clears the pending flag, because the success path returns before this
        // line.
        owner.appsRequestPending = false;
    }

    private void onLoaderResult(boolean granted) {
        ApkIconLoader owner = (ApkIconLoader) target;
        // A refusal completes the loader with null, while a grant leaves the loader untouched
        // here.
        if (!granted) {
            owner.complete(null);
        }
    }
}
