package unnamed;

/** Makes the transports that events of one kind are sent through, by name, encoding and transformer. */
public interface TransportProvider {
    EventTransport createEncoder(String name, PayloadEncoding encoding, PayloadTransformer transformer);
}
