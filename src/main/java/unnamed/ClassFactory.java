package unnamed;

/**
 * Two uses share this name. Made with a tag, it is the protobuf tag number that an encoder's
 * field descriptor carries. Subclassed, it makes the registry of a class's members for a request:
 * createForRequest hands on to createForClassWithOptions and that to createForClass, which a
 * factory writes.
 */
public class ClassFactory implements ProtoMessage9 {
    public final int tag;

    public ClassFactory(int tag) {
        this.tag = tag;
    }

    public ClassFactory() {
        this(0);
    }

    @Override
    public int tag() {
        return tag;
    }

    public CloseableRegistry createForRequest(ClassReference request, OrderedMapCopy options) {
        return createForClassWithOptions(request.javaClass, options);
    }

    public CloseableRegistry createForClassWithOptions(Class clazz, OrderedMapCopy options) {
        return createForClass(clazz);
    }

    public CloseableRegistry createForClass(Class clazz) {
        throw new UnsupportedOperationException("createForClass has not been overridden");
    }
}
