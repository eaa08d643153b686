package unnamed;

/** A shared marker object of a kind, used as a default or a lock. */
public final class ByteBuffer2 {
    public final byte kind;

    public ByteBuffer2(byte kind) {
        this.kind = kind;
    }
}
