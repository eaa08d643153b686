package unnamed;

/** One ad event, by name. */
public final class EventItem {
    public final String name;

    public EventItem(String name) {
        this.name = name;
    }
}
