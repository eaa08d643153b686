package unnamed;

/** A client's connection to a service; its lock guards the connection's state. */
public class ClientConnection {

    public final Object lock = new Object();

    public void onConnectionFailed(ConnectionStatus status, Object resolution) {
    }
}
