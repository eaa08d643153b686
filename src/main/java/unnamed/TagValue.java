package unnamed;

/** The protobuf tag number of an encoded field (the first of an encoder's chain). */
public final class TagValue extends ClassFactory {
    public TagValue(int tag) {
        super(tag);
    }
}
