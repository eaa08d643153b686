package unnamed;

/**
 * Writes protocol-buffer fields to an output stream; wrapper is the TaggedWrapper2 that writes
 * messages through it.
 */
public final class ProtoOutput {
    public final BitmapResult stream;
    public TaggedWrapper2 wrapper;

    public ProtoOutput(BitmapResult stream) {
        this.stream = stream;
    }

    public void writeTag(int fieldNumber, int wireType) {
        stream.writeTag(fieldNumber, wireType);
    }

    public void writeVarint(int value) {
        stream.writeVarint32(value);
    }
}
