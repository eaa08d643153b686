package unnamed;

import java.time.LocalDate;

/** A day shown by the calendar. */
public final class CalendarDay {
    public final LocalDate date;

    private CalendarDay(LocalDate date) {
        this.date = date;
    }

    /** The calendar day of date, or null for null. */
    public static CalendarDay a(LocalDate date) {
        return date == null ? null : new CalendarDay(date);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CalendarDay && ((CalendarDay) other).date.equals(date);
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }
}
