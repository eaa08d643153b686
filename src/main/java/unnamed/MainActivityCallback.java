/*
 * Opens the system settings page for this app's own package, addressed by a "package:" URI built
 * from the activity's package name.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.calroro.computerlauncher2.activity.MainActivity;

/** Opens the launcher's app settings, where the permissions it asked for can be granted. */
public final class MainActivityCallback implements Runnable {

    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // If no settings screen on the device handles this intent, the exception is swallowed
            // and the runnable simply does nothing.
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
