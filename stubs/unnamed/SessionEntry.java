package unnamed;

/** Stand-in: an entry of the measurement service's session work: its id (required to finish it). */
public final class SessionEntry {
    public final String id;

    public SessionEntry(String id) {
        this.id = id;
    }
}
