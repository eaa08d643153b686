package unnamed;

/** A client that logs why it disconnects. */
public interface ClientHandle extends ClientApi {
    void logDisconnect(String message);
}
