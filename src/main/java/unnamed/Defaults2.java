/*
 * Builds one shared DatabaseHolder when the class loads, tied to the default event sink.
 */
package unnamed;

public final class Defaults2 {
    public static final DatabaseHolder DEFAULT;

    static {
        AdEventSink sink = EventSinks.DEFAULT_SINK;
        DEFAULT = new DatabaseHolder(sink, 6);
    }
}
