package unnamed;

/** Takes a listener and hands it its event; or refreshes what it shows, now or soon. */
public interface Dispatchable {
    default void applyTo(Object listener) {
    }

    default void refreshState() {
    }

    default void scheduleRefresh() {
    }
}
