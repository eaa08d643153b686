package unnamed;

public final class ByteHolder {
    public ByteHolder(byte b) {
        value = b;
    }

    public final byte value;
    /** The bytes held, where a caller stores them. */
    public byte[] bytes;
}
