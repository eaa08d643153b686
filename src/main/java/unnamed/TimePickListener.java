/*
 * Opens the platform time picker at the stored wake or sleep time, in the device's 12- or 24-hour
 * style. A pick writes the new minutes under the same key before the owning view refreshes and
 * reloads, so the reload reads the saved value.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;

import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * Picks the water tracker's wake time ({@code 0}) or sleep time ({@code 1}), stored as minutes
 * after midnight; reminders are planned again afterwards.
 */
public final class TimePickListener implements View.OnClickListener {

    public final MultiModeToolView owner;
    public final ToolActivity activity;
    public final byte kind;

    public TimePickListener(MultiModeToolView owner, ToolActivity activity, byte kind) {
        this.owner = owner;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MultiModeToolView water = owner;
        String key = kind == 0 ? "wake" : "sleep";
        // When nothing is stored, wake is 480 minutes (8:00) and sleep is 1320 (22:00). The picker
        // opens at minutes / 60 and minutes % 60, so 1320 opens at 22 and 0.
        int minutes = water.prefs.getInt(key, kind == 0 ? 480 : 1320);
        new TimePickerDialog(activity, (picker, hour, minute) -> {
            water.prefs.edit().putInt(key, hour * 60 + minute).apply();
            water.refreshWater(false);
            water.loadData();
        }, minutes / 60, minutes % 60, DateFormat.is24HourFormat(activity)).show();
    }
}
