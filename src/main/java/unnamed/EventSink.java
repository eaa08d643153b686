package unnamed;

/** Receives ad events: logged events, tagged events and a flush of what is pending. */
public interface EventSink {
    /** A sink that takes only tagged events ignores logged ones. */
    default void dispatch(int type, ContextInfo context, EventItem item, EventExtras extras) {
    }

    void dispatchEvent(TaggedHolder event);

    /** A sink that keeps nothing pending has nothing to flush. */
    default void flush() {
    }
}
