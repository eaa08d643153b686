package unnamed;

/** Sending events failed on the network; the upload is tried again later. */
public final class NetworkException extends RuntimeException {

    public NetworkException(String message) {
        super(message);
    }
}
