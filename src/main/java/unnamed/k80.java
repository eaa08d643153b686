package unnamed;

import java.time.LocalDate;

/** A day shown by the calendar. */
public final class k80 {
    public final LocalDate date;

    private k80(LocalDate date) {
        this.date = date;
    }

    /** The calendar day of date, or null for null. */
    public static k80 a(LocalDate date) {
        return date == null ? null : new k80(date);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof k80 && ((k80) other).date.equals(date);
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }
}
