package unnamed;

/** A connection to a remote service: disconnect ends it, reportError tells the service of a failure. */
public interface RemoteConnection {
    void disconnect();

    void reportError(ErrorData error);
}
