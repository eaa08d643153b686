/*
 * Turns one regex match of a date pattern into text. A quoted literal comes back as its content.
 * Any other token is rendered from its first letter and its length, using the calendar, the locale
 * and the two hour values supplied by the caller. invoke forwards to format, so both entry points
 * give the same result.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

public final class DateTimePatternFormatter implements CollectionPredicate {

    public final Calendar calendar;

    public final Locale locale;

    /**
     * Hour of day used by the H, k, K and a tokens; the calendar's own hour field is never read.
     */
    public final int hourOfDay;

    /**
     * Value printed for the h token, with the token length passed to padNumber.
     */
    public final int twelveHour;

    public DateTimePatternFormatter(Calendar calendar, Locale locale, int hourOfDay, int twelveHour) {
        this.calendar = calendar;
        this.locale = locale;
        this.hourOfDay = hourOfDay;
        this.twelveHour = twelveHour;
    }

    @Override
    public final Object invoke(Object obj) {
        return format(obj);
    }

    @Override
    public final Object format(Object obj) {
        String str;
        PatternMatch matchResult = (PatternMatch) obj;
        // Group 1 holds quoted text. When that group is empty the result is a single apostrophe,
        // so a doubled quote prints one quote character.
        MatchGroupInfo quoted = matchResult.groups.get(1);
        if (quoted != null) {
            String pattern = quoted.value;
            if (pattern.length() == 0) {
                pattern = "'";
            }
            return pattern;
        }
        String token = matchResult.matcher.group();
        int length = token.length();
        Calendar calendar = this.calendar;
        // Calendar.get(2) is the zero-based MONTH field, hence the +1 for numeric output: January,
        // stored as 0, prints as 1.
        int month = calendar.get(2);
        char charAt = token.charAt(0);
        Locale locale = this.locale;
        if (charAt != 'E') {
            int hour = this.hourOfDay;
            if (charAt != 'H') {
                if (charAt != 'a') {
                    if (charAt != 'd') {
                        if (charAt != 'h') {
                            if (charAt != 'k') {
                                if (charAt != 'm') {
                                    if (charAt != 's') {
                                        if (charAt != 'y') {
                                            switch (charAt) {
                                                case 'K':
                                                    // K is hour % 12, so hour 15 gives 3 and hour 12
                                                    // gives 0.
                                                    return DateFormatHelper.padNumber(hour % 12, length);
                                                case 'L':
                                                case 'M':
                                                    // Three letters select the short month name and four
                                                    // or more select the long one. One or two letters
                                                    // fall through to the number, e.g. MM for month
                                                    // index 8 gives padNumber(9, 2).
                                                    if (length >= 3) {
                                                        if (length >= 4) {
                                                            str = "long";
                                                        } else {
                                                            str = "short";
                                                        }
                                                        return DateFormatHelper.getDisplayName(calendar, "month", str, locale);
                                                    }
                                                    return DateFormatHelper.padNumber(month + 1, length);
                                                default:
                                                    // Any other letter is returned unchanged as literal
                                                    // text.
                                                    return token;
                                            }
                                        }
                                        int year = calendar.get(1);
                                        // Exactly two y letters keep only the last two digits via
                                        // year % 100; any other count prints the full year.
                                        if (length == 2) {
                                            return DateFormatHelper.padNumber(year % 100, 2);
                                        }
                                        return String.valueOf(year);
                                    }
                                    return DateFormatHelper.padNumber(calendar.get(13), length);
                                }
                                return DateFormatHelper.padNumber(calendar.get(12), length);
                            }
                            // For k, hour 0 becomes 24 and other hours print as they are, so kk at
                            // hour 0 gives padNumber(24, 2).
                            return DateFormatHelper.padNumber(hour == 0 ? 24 : hour, length);
                        }
                        return DateFormatHelper.padNumber(this.twelveHour, length);
                    }
                    return DateFormatHelper.padNumber(calendar.get(5), length);
                }
                // The a token gives AM for hours below 12 and PM otherwise, as fixed English text.
                return hour < 12 ? "AM" : "PM";
            }
            return DateFormatHelper.padNumber(hour, length);
        }
        // E uses the short weekday name unless the token has four or more letters.
        String style = "short";
        if (length >= 4) {
            style = "long";
        }
        return DateFormatHelper.getDisplayName(calendar, "weekday", style, locale);
    }
}
