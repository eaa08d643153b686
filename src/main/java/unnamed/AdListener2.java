package unnamed;

/**
 * Receives an ad's events. onEvent is the name dispatchers call; it passes the event on to
 * onAdEvent.
 */
public interface AdListener2 {

    void onAdEvent(AdEvent event);

    default void onEvent(AdEvent event) {
        onAdEvent(event);
    }
}
