package unnamed;

/** Stand-in for a renamed protobuf library input: the encoded bytes of a message, as read. */
public final class EncodedMessage {
    public final byte[] bytes;

    public EncodedMessage(byte[] bytes) {
        this.bytes = bytes;
    }
}
