package unnamed;

import java.util.Calendar;
import java.util.Locale;

/** Pieces of formatted dates: numbers padded with zeros, and the names of months and weekdays. */
public final class DateFormatHelper {
    private DateFormatHelper() {
    }

    /** The number with leading zeros up to the length: 5 at length 2 gives "05". */
    public static String padNumber(int value, int length) {
        StringBuilder text = new StringBuilder(Integer.toString(value));
        while (text.length() < length) {
            text.insert(0, '0');
        }
        return text.toString();
    }

    /** The calendar's "month" or "weekday" name, "short" or "long", in the locale. */
    public static String getDisplayName(Calendar calendar, String field, String style, Locale locale) {
        int calendarField = "month".equals(field) ? Calendar.MONTH : Calendar.DAY_OF_WEEK;
        int calendarStyle = "long".equals(style) ? Calendar.LONG : Calendar.SHORT;
        String name = calendar.getDisplayName(calendarField, calendarStyle, locale);
        return name != null ? name : "";
    }
}
