package unnamed;

import android.view.View;

import com.calroro.computerlauncher2.tools.ToolActivity;

import java.time.LocalTime;

/**
 * The eye-rest reminder window: {@code 0} picks the "from" time, {@code 1} the "to" time, kept as
 * minutes since midnight; the reminders are then scheduled again.
 */
public final class TimePickerListener implements View.OnClickListener {

    public final ToolPanelView2 panel;
    public final ToolActivity activity;
    public final byte kind;

    public TimePickerListener(ToolPanelView2 panel, ToolActivity activity, byte kind) {
        this.panel = panel;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        String key = kind == 0 ? "from" : "to";
        int minutes = panel.prefs.getInt(key, kind == 0 ? 9 * 60 : 18 * 60);
        DialogHelper.pickTime(activity, LocalTime.of(minutes / 60 % 24, minutes % 60), time -> {
            panel.prefs.edit().putInt(key, time.getHour() * 60 + time.getMinute()).apply();
            panel.updateTimeLabels();
            panel.scheduleReminder();
        });
    }
}
