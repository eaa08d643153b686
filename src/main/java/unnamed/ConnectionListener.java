package unnamed;

/** Told when a connection to a service failed. */
public interface ConnectionListener {

    void onConnectionFailed(ConnectionStatus status);
}
