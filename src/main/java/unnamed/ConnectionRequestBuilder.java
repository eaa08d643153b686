package unnamed;

/** Builds a {@link ConnectionRequest}; the backend name must be set. */
public final class ConnectionRequestBuilder {
    public String backendName;
    public byte[] extras;
    public EventSource priority;

    public ConnectionRequest build() {
        if (backendName == null || priority == null) {
            throw new IllegalStateException("Missing required properties: backendName priority");
        }
        return new ConnectionRequest(backendName, extras, priority);
    }
}
