package unnamed;

/** The protobuf tag number of an encoded field (the first of an encoder's chain). */
public final class IndexValue extends ClassFactory {
    public IndexValue(int tag) {
        super(tag);
    }
}
