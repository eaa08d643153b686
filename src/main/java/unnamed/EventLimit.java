package unnamed;

/** Limits of the event store: its size in bytes, and how long events are kept. */
public final class EventLimit {
    public static final EventLimit DEFAULT = new EventLimit(10485760L, 604800000L);

    public final long maxBytes;
    public final long maxAgeMs;

    public EventLimit(long maxBytes, long maxAgeMs) {
        this.maxBytes = maxBytes;
        this.maxAgeMs = maxAgeMs;
    }
}
