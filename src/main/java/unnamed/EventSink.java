package unnamed;

/** Receives ad events: logged events, tagged events and a flush of what is pending. */
public interface EventSink {
    void dispatch(int type, ContextInfo context, EventItem item, EventExtras extras);

    void dispatchEvent(TaggedHolder event);

    void flush();
}
