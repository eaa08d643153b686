package unnamed;

/** Told when a connection to a service is made, or suspended (with the cause). */
public interface ConnectionCallbacks {
    void onConnected();

    void onSuspended(int cause);
}
