package unnamed;

/**
 * Handles a back gesture.
 */
public interface BackGestureHandler {
    void handleBack();
}
