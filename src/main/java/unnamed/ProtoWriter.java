package unnamed;

/**
 * Writes protocol-buffer fields to an output stream. wrapper is the TaggedWrapper that writes
 * messages through this writer.
 */
public final class ProtoWriter {
    public final BitmapResult stream;
    public TaggedWrapper wrapper;

    public ProtoWriter(BitmapResult stream) {
        this.stream = stream;
    }

    public void writeTag(int fieldNumber, int wireType) {
        stream.writeTag(fieldNumber, wireType);
    }
}
