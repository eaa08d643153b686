package unnamed;

/** The protobuf tag number of an encoded field (the first of an encoder's chain). */
public final class ReflectionArgument extends ClassFactory {
    public ReflectionArgument(int tag) {
        super(tag);
    }
}
