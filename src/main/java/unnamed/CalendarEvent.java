package unnamed;

/** A calendar event: when it begins, and its title. */
public final class CalendarEvent {
    public final long begin;
    public final String title;

    public CalendarEvent(long begin, String title) {
        this.begin = begin;
        this.title = title;
    }
}
