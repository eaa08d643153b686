package unnamed;

/** Receives the events posted to it, such as the app events sent to the main activity. */
public interface EventHandler {
    void onEvent(Object event);
}
