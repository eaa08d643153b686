package unnamed;

/** The bytes of a bytes field of a message; F is the empty value. */
public final class BytesFieldValue extends UrlBytes {
    public static final BytesFieldValue F = new BytesFieldValue(new byte[0]);

    public BytesFieldValue(byte[] data) {
        super(data);
    }
}
