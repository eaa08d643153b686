package unnamed;

/** Sends a request to the remote service; each call gives a future of the answer. */
public interface RemoteRequestService {
    Object request(ResponseSource source, int requestId);

    /** The same request by the service's other route, used when the first one failed. */
    Object requestFallback(ResponseSource source, int requestId);
}
