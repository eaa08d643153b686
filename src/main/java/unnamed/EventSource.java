package unnamed;

/**
 * The priority of an event sent through the transport; PriorityMapping turns it into 0 to 2.
 */
public enum EventSource {
    DEFAULT,
    VERY_LOW,
    HIGHEST;

    /** Encodes event payloads for the transport; null until one is set. */
    public static TaggedHolder holder;
}
