package unnamed;

/** The payload of a request, sent as bytes. */
public interface Payload {
    byte[] toBytes();
}
