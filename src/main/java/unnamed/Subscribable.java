package unnamed;

/**
 * A source that sends values to a listener and its errors to an error listener.
 */
public interface Subscribable {
    void subscribe(TaggedWrapper2 listener, ErrorListener2 errorListener);
}
