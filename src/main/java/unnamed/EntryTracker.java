package unnamed;

/** Tracks an entry for each key it is asked about; the map is made on first use. */
public final class EntryTracker {
    public KeyedMap entries;
}
