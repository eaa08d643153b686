/*
 * Opens the calendar app at the day picked in the taskbar calendar. The day is turned into epoch
 * milliseconds and sent as a view intent for a calendar time URI.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.calroro.computerlauncher2.activity.MainActivity;

import java.time.ZoneId;

/** Opens the calendar app at the day picked in the taskbar calendar. */
public final class CalendarDateListener {
    public final MainActivity activity;

    public CalendarDateListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onDateSelected(Object widget, CalendarDay day, boolean selected) {
        // A day being deselected, or no day at all, opens nothing.
        if (!selected || day == null) {
            return;
        }
        // Takes midnight at the start of the day in the device's time zone, so the calendar app
        // opens at the start of that day.
        long millis = day.date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.android.calendar/time/" + millis));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger3.logError("CalendarDateListener", e);
        }
    }
}
