package unnamed;

/**
 * Told when the animation it watches starts, is cancelled and ends.
 */
public interface LifecycleLogger {

    void onStart();

    void onStop();

    void onRelease();
}
