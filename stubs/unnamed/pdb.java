package unnamed;

/** Stand-in for a renamed protobuf library input: the encoded bytes of a message, as read. */
public final class pdb {
    public final byte[] bytes;

    public pdb(byte[] bytes) {
        this.bytes = bytes;
    }
}
