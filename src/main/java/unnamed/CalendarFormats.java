package unnamed;

/** How the calendar panel writes its month title: the month's full name and the year. */
public final class CalendarFormats {
    public static final TitleFormat TITLE = new TitleFormat("MMMM yyyy");

    private CalendarFormats() {
    }
}
