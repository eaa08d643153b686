package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/** The world clock converter's time picker: the converted time takes the picked hour and minute. */
public final class TimeSelectedListener implements TimePickerDialog.OnTimeSetListener {

    public final WorldClockTool tool;
    public final byte kind;

    public TimeSelectedListener(WorldClockTool tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        tool.convTime = tool.convTime.withHour(hourOfDay).withMinute(minute).withSecond(0).withNano(0);
        tool.updateConverter();
    }
}
