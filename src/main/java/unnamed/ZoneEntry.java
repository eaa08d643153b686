package unnamed;

/**
 * A time zone in the world clock's city list: its id, the city, the two-line text the list shows
 * and the lower-case text a search is matched against.
 */
public final class ZoneEntry {
    public final String zoneId;
    public final String city;
    public final String displayName;
    public final String searchable;

    public ZoneEntry(String zoneId, String city, String displayName, String searchable) {
        this.zoneId = zoneId;
        this.city = city;
        this.displayName = displayName;
        this.searchable = searchable;
    }

    /** The list adapter shows this. */
    @Override
    public final String toString() {
        return displayName;
    }
}
