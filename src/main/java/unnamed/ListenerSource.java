package unnamed;

/** Keeps the listener that the app set for an ad's events. */
public final class ListenerSource {
    public final Object listener;

    public ListenerSource(Object listener) {
        this.listener = listener;
    }
}
