package unnamed;

/** The protobuf tag number of an encoded field (a RegisteredEntry). */
public final class BaseEntry extends ClassFactory implements RegisteredEntry {
    public BaseEntry(int tag) {
        super(tag);
    }
}
