/*
 * An upload target; the builder sets the priority up front, so build needs only the backend name.
 */
package unnamed;

/** Where events are uploaded: the backend's name, its extras and the events' priority. */
public final class ConnectionRequest {
    public final String backendName;
    public final byte[] extras;
    public final EventSource priority;

    public ConnectionRequest(String backendName, byte[] extras, EventSource priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static ConnectionRequestBuilder builder() {
        ConnectionRequestBuilder builder = new ConnectionRequestBuilder();
        // With the priority preset to DEFAULT, build fails only when the backend name is missing,
        // unless the priority is set back to null.
        builder.priority = EventSource.DEFAULT;
        return builder;
    }

    @Override
    public String toString() {
        // Only the backend and priority appear; extras are left out.
        return "TransportContext(" + backendName + ", " + priority + ")";
    }
}
