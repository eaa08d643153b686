/*
 * Formats a DayOfWeek into display text and exposes one shared default formatter.
 */
package unnamed;

import java.time.DayOfWeek;

public interface DayNameFormatter {
    DefaultDayNameFormatter formatter = new DefaultDayNameFormatter((byte) 19);

    CharSequence formatDayName(DayOfWeek dayOfWeek);
}
