/*
 * Counts the satellites the receiver used in its latest fix against all it reports, and shows the
 * pair in the speedometer's satellites text. Once updates stop, it shows a dash instead.
 */
package unnamed;

import android.location.GnssStatus;

import java.util.Locale;

/** Shows how many satellites the speedometer's GPS uses out of those it sees. */
public final class SatelliteStatusCallback extends GnssStatus.Callback {

    public final SpeedometerView view;

    public SatelliteStatusCallback(SpeedometerView view) {
        this.view = view;
    }

    @Override
    public final void onSatelliteStatusChanged(GnssStatus status) {
        // Only satellites flagged as used in the fix count, so 7 of 12 visible shows as "7 / 12".
        int used = 0;
        for (int i = 0; i < status.getSatelliteCount(); i++) {
            if (status.usedInFix(i)) {
                used++;
            }
        }
        view.satellitesText.setText(String.format(Locale.getDefault(), "%d / %d", used, status.getSatelliteCount()));
    }

    @Override
    public final void onStopped() {
        view.satellitesText.setText("\u2013");
    }
}
