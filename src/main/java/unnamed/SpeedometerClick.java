/*
 * Handles the speedometer's two buttons, chosen by kind: one opens the system location settings
 * and the other erases the stored trip totals and redraws them.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/** The speedometer's buttons: {@code 0} opens the location settings, {@code 1} clears the trip. */
public final class SpeedometerClick implements View.OnClickListener {

    public final SpeedometerView view;
    public final byte kind;

    public SpeedometerClick(SpeedometerView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View clicked) {
        // If no activity handles the settings intent, the exception is caught and the tap does
        // nothing.
        if (kind == 0) {
            try {
                view.getContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            } catch (ActivityNotFoundException ignored) {
            }
            return;
        }
        // Removing the three keys makes later reads fall back to their defaults, which is what
        // resets the totals.
        view.prefs.edit().remove("distance").remove("time").remove("max").apply();
        view.updateStats();
    }
}
