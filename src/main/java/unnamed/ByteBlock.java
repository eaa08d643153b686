package unnamed;

/** The bytes of a bytes field of a message; DEFAULT is the empty value. */
public final class ByteBlock extends UrlBytes {
    public static final ByteBlock DEFAULT = new ByteBlock(new byte[0]);

    public ByteBlock(byte[] data) {
        super(data);
    }
}
