package unnamed;

/** The context that a drag's stop is handled in; without one a stop is not handed on. */
public final class EventContext {
}
