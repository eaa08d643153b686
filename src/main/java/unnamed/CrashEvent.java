package unnamed;

/**
 * One event of a crash report session as it is kept on disk until it is sent: when it happened,
 * its type ("crash", "error" or "anr") and the event itself as JSON text.
 */
public final class CrashEvent {

    public final long timestamp;
    public final String type;
    public final String json;

    public CrashEvent(long timestamp, String type, String json) {
        this.timestamp = timestamp;
        this.type = type;
        this.json = json;
    }
}
