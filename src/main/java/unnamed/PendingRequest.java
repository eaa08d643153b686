package unnamed;

/** A request still running; its callback hears how it ends. */
public final class PendingRequest {
    public RequestCallback callback;

    public PendingRequest(RequestCallback callback) {
        this.callback = callback;
    }
}
