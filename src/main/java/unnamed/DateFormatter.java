package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.icu.text.DateFormat;
import android.icu.util.IslamicCalendar;
import android.icu.util.ULocale;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Several holders in one class, each used through its own members:
 * <ul>
 * <li>an image request (data, as FetchRequest has it);</li>
 * <li>a server response: its body, or an error id, and the status code (kind 3);</li>
 * <li>a complex colour: a colour state list or a plain colour (kind 5);</li>
 * <li>the intervals of a lazy list: each run of items with its content;</li>
 * <li>packed values, such as bounds stored as longs;</li>
 * <li>the Hijri date of a day, for the prayer times.</li>
 * </ul>
 */
public class DateFormatter extends FetchRequest {

    public final byte kind;
    public Object body;
    public Object error;
    public int code;
    public Object values;
    public Context context;
    public final List<Object[]> intervals = new ArrayList<>();
    public int size;

    public DateFormatter(Object body, String error, int code, byte kind) {
        this.kind = kind;
        this.body = body;
        this.error = error;
        this.code = code;
    }

    public DateFormatter(Context context) {
        this.kind = 0;
        this.context = context;
    }

    public DateFormatter(byte kind) {
        this.kind = kind;
    }

    /** A response with a 2xx status and no error id. */
    public boolean isSuccess() {
        return error == null && code >= 200 && code < 300;
    }

    /** Reads a colour resource; its default colour is the plain colour. */
    public static DateFormatter inflate(int resId, Resources.Theme theme, Resources resources) {
        ColorStateList list = resources.getColorStateList(resId, theme);
        return new DateFormatter(list, null, list.getDefaultColor(), (byte) 5);
    }

    /** Adds a run of count items that share one content. */
    public void b(int count, Object content) {
        if (count > 0) {
            intervals.add(new Object[]{size, count, content});
            size += count;
        }
    }

    /** The content of the run that holds the item at index. */
    public Object itemAt(int index) {
        for (Object[] interval : intervals) {
            int start = (Integer) interval[0];
            if (index >= start && index < start + (Integer) interval[1]) {
                return interval[2];
            }
        }
        throw new IndexOutOfBoundsException("Index " + index + ", size " + size);
    }

    /** The first index whose content is the one given, or -1. */
    public int indexOf(Object content) {
        for (Object[] interval : intervals) {
            if (interval[2] == content || (content != null && content.equals(interval[2]))) {
                return (Integer) interval[0];
            }
        }
        return -1;
    }

    /** A day as the number of days since 1970-01-01. */
    public long toDayKey(LocalDate date) {
        return date.toEpochDay();
    }

    /** The Hijri (Umm al-Qura) date of the day, written out in the device's language. */
    public String formatDate(Context context, long dayKey) {
        ULocale locale = ULocale.forLocale(context.getResources().getConfiguration().getLocales().get(0));
        IslamicCalendar calendar = new IslamicCalendar(locale);
        calendar.setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_UMALQURA);
        DateFormat format = DateFormat.getDateInstance(calendar, DateFormat.LONG, locale);
        long millis = LocalDate.ofEpochDay(dayKey).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
        format.setTimeZone(android.icu.util.TimeZone.GMT_ZONE);
        return format.format(new Date(millis));
    }
}
