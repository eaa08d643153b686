package unnamed;

/** Makes the objects of a pool; kind 27 makes reference-counted resources. */
public final class ResourceFactory implements ObjectFactory {
    public final byte kind;

    public ResourceFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object create() {
        return new RefCountedResource();
    }
}
