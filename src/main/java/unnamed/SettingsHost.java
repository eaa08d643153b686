package unnamed;

import android.content.Context;
import android.os.SystemClock;

import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Locale;

/**
 * A tool's view that counts down to endTime and shows the time left in view (a TextView) every
 * few milliseconds through handler; secondary holds the tool's preferences.
 */
public class SettingsHost extends ToolPanel {
    public Object view;
    public Object handler;
    public Object secondary;
    /** When the countdown ends, in SystemClock.elapsedRealtime time. */
    public long endTime;

    public SettingsHost(Context context) {
        super(context);
    }

    public long remainingMillis() {
        return Math.max(0L, endTime - SystemClock.elapsedRealtime());
    }

    /** Minutes, seconds and hundredths, as "05:07.42". */
    public static String formatTime(long millis) {
        return String.format(Locale.getDefault(), "%02d:%02d.%02d", millis / 60000L, millis / 1000L % 60L, millis / 10L % 100L);
    }

    /** The entry's "date" (yyyy-MM-dd), or null when it has none or it does not parse. */
    public static LocalDate parseDate(JSONObject entry) {
        String text = entry.optString("date", "");
        if (text.isEmpty()) {
            return null;
        }
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
