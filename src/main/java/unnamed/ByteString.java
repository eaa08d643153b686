package unnamed;

/** Bytes of a message field that are already encoded; kinds of it compare ranges of their bytes. */
public abstract class ByteString extends ByteSequence {
    protected ByteString(byte[] bytes) {
        super(bytes);
    }

    protected ByteString() {
        this(new byte[0]);
    }
}
