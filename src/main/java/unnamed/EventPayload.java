package unnamed;

/** What an event carries. */
public final class EventPayload {
}
