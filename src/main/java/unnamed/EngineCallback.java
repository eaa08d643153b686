package unnamed;

/** Told when the script engine can't be had. */
public interface EngineCallback {
    default void onEngineUnavailable() {
    }
}
