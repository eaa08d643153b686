package unnamed;

/** An immutable run of bytes, as a bytes or string field's value. */
public final class dx7 {
    public final byte[] bytes;

    public dx7(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }
}
