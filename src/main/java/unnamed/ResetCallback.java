package unnamed;

/** Told when a camera session is up and showing frames. */
public interface ResetCallback {
    void onReset();

    /** The name the camera code calls it by once a session is configured. */
    default void release() {
        onReset();
    }
}
