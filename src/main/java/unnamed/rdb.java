package unnamed;

/** The bytes of a bytes field of a message; F is the empty value. */
public final class rdb extends UrlBytes {
    public static final rdb F = new rdb(new byte[0]);

    public rdb(byte[] data) {
        super(data);
    }
}
