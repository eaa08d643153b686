/*
 * Holds one reminder's settings and resolves the date it next falls on.
 */
package unnamed;

import java.time.LocalDate;

public final class ReminderSchedule {
    public boolean enabled;
    public String label = "";
    public LocalDate anchorDate = LocalDate.now();
    public boolean yearly;
    public int colorIndex;
    public long lastShownMillis;

    public LocalDate resolveDate( LocalDate today ) {
        // Non-yearly anchors and anchors not yet past are returned unchanged; a past yearly anchor
        // moves to today's year, or to the next year if that day has already gone.
        if ( !yearly || !anchorDate.isBefore( today ) ) {
            return anchorDate;
        }
        final LocalDate sameThisYear = anchorDate.withYear( today.getYear() );
        LocalDate result;
        if ( sameThisYear.isBefore( today ) ) {
            result = anchorDate.withYear( today.getYear() + 1 );
        } else {
            result = sameThisYear;
        }
        return result;
    }

    public ReminderSchedule() {
        colorIndex = ColorPalette.COLORS[1];
    }
}
