/*
 * Runnable that opens the settings screen from the main activity when it is run.
 */
package unnamed;

import android.content.Intent;

import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;
import com.calroro.computerlauncher2.activity.MainActivity;

/** Opens the launcher settings. */
public final class SettingsOpenAction implements Runnable {
    public final MainActivity activity;
    public final byte kind;

    public SettingsOpenAction(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // An explicit intent naming LauncherSettingsActivity, with the held activity as its
        // context and as the starter.
        activity.startActivity(new Intent(activity, LauncherSettingsActivity.class));
    }
}
