package unnamed;

/**
 * Sends events of one kind: the connection they go over, the transport's name, the payload's
 * encoding and the transformer that makes it, and the backend that takes the events.
 */
public final class EventTransport {
    public final ConnectionRequest connection;
    public final String name;
    public final PayloadEncoding encoding;
    public final PayloadTransformer transformer;
    public final TransportBackend backend;

    public EventTransport(ConnectionRequest connection, String name, PayloadEncoding encoding,
                          PayloadTransformer transformer, TransportBackend backend) {
        this.connection = connection;
        this.name = name;
        this.encoding = encoding;
        this.transformer = transformer;
        this.backend = backend;
    }
}
