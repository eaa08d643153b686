/*
 * Compiles a month-title pattern into a DateTimeFormatter once, at construction, and formats each
 * LocalDate with it; a malformed pattern fails right there.
 */
package unnamed;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** The pattern of a calendar's month title. */
public final class TitleFormat {
    public final DateTimeFormatter formatter;

    public TitleFormat(String pattern) {
        this.formatter = DateTimeFormatter.ofPattern(pattern);
    }

    public String format(LocalDate date) {
        return formatter.format(date);
    }
}
