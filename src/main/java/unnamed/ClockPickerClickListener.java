/*
 * Click listener used by two screens, with mode choosing the target type. Mode 0 stores a clock
 * face or hands choice and redraws the clocks of a ClockSettingsActivity. Any other mode sets a
 * dark or light colour on a QrMakerView. The target is typed as KeyEvent.Callback so one field can
 * hold either an activity or a view, and it is cast in each branch.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.calroro.computerlauncher2.activity.ClockSettingsActivity;

public final class ClockPickerClickListener implements View.OnClickListener {
    public final byte mode;
    public final KeyEvent.Callback target;
    public final boolean isFace;
    /**
     * Meaning depends on mode: a face or hands id for mode 0, a colour for any other mode.
     */
    public final int value;

    public ClockPickerClickListener(KeyEvent.Callback target, boolean isFace, int value, byte mode) {
        this.mode = mode;
        this.target = target;
        this.isFace = isFace;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        int value = this.value;
        boolean isFace = this.isFace;
        KeyEvent.Callback target = this.target;
        switch (mode) {
            case 0: {
                // Throws ClassCastException if mode 0 was paired with a target that is not this
                // activity.
                ClockSettingsActivity activity = (ClockSettingsActivity) target;

                int[] labels = ClockSettingsActivity.faceLabelIds;
                // isFace picks the preference key, "face" or "hands", in the private
                // clock_widget_prefs file.
                if (isFace) {
                    activity.getApplicationContext().getSharedPreferences("clock_widget_prefs", 0)
                            .edit().putInt("face", value).apply();
                } else {
                    activity.getApplicationContext().getSharedPreferences("clock_widget_prefs", 0)
                            .edit().putInt("hands", value).apply();
                }
                // apply writes to disk asynchronously but updates the in-memory preferences at
                // once, so the refresh already sees the new value.
                activity.refreshAllClocks();
                return;
            }
            default: {
                QrMakerView qrMakerView = (QrMakerView) target;
                // Here isFace selects the dark colour when true and the light colour when false.
                if (isFace) qrMakerView.darkColor = (value);
                else qrMakerView.lightColor = (value);
                // Contrast is recomputed before the refresh is scheduled, so the redraw uses both
                // current colours.
                qrMakerView.refreshContrast();
                qrMakerView.scheduleRefresh();
                return;
            }
        }
    }
}
