package unnamed;

/** Told when the ads configuration was updated; by default that warms up what it prepares. */
public interface ConfigUpdateListener {
    void onWarmUp();

    default void onConfigUpdated() {
        onWarmUp();
    }
}
