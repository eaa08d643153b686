package unnamed;

/** Bytes of a message field, which can't change once made. */
public final class ByteSlice extends UrlBytes {
    public ByteSlice(byte[] data) {
        super(data);
    }
}
