package unnamed;

/** An entry of a history list, ordered by when it happened. */
public class HistoryEntry {

    /** Milliseconds since the epoch. */
    public long timestamp;

    public HistoryEntry(long timestamp) {
        this.timestamp = timestamp;
    }
}
