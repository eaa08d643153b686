package unnamed;

/** One session of the app: its id, the first session's id, its index and when it started. */
public final class LogEvent {
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long eventTimestampUs;

    public LogEvent(String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.eventTimestampUs = eventTimestampUs;
    }
}
