package unnamed;

/** The coarse state of a network connection. */
public enum ConnectionState {
    CONNECTING, CONNECTED, SUSPENDED, DISCONNECTING, DISCONNECTED, UNKNOWN
}
