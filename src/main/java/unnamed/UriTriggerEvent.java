package unnamed;

/** A trigger URI registered for measurement: the URI, its source (secondary) and when (primary, millis). */
public final class UriTriggerEvent {
    public final String uri;
    public final Object primary;
    public final int secondary;

    public UriTriggerEvent(String uri, long timestampMillis, int source) {
        this.uri = uri;
        this.primary = timestampMillis;
        this.secondary = source;
    }
}
