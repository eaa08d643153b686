package unnamed;

/** Receives a status message as a string resource id, e.g. why the camera could not be opened. */
public interface MessageCallback {
    void onMessage(int status);
}
