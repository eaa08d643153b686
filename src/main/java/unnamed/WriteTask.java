package unnamed;

/** A value to be written to the disk cache: the data, the encoder that writes it, and its options. */
public final class WriteTask {

    public final Object encoder;
    public final Object data;
    public final Object options;

    public WriteTask(DataEncoder encoder, Object data, EncodeOptions options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }
}
