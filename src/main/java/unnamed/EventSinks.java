package unnamed;

/** The ads' event sinks: DEFAULT_SINK belongs to no handler table and has no requester. */
public final class EventSinks {
    public static final AdEventSink DEFAULT_SINK = new AdEventSink(null, (byte) 0);

    private EventSinks() {
    }
}
