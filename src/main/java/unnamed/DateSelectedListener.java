package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/** The world clock converter's date picker: the converted time moves to the picked day. */
public final class DateSelectedListener implements DatePickerDialog.OnDateSetListener {

    public final WorldClockTool tool;
    public final byte kind;

    public DateSelectedListener(WorldClockTool tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // the picker's months start at 0
        tool.convTime = tool.convTime.withYear(year).withMonth(month + 1).withDayOfMonth(dayOfMonth);
        tool.updateConverter();
    }
}
