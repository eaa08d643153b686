package unnamed;

/**
 * The class-load chain of an encoder's protobuf field descriptors: each step gives the tag of the
 * next field, and the finished chain is registered.
 */
public final class FieldRegistry {
    private FieldRegistry() {
    }

    /** The tag of the field that follows descriptor: index. */
    public static ProtoMessage9 withIndex(Object descriptor, int index) {
        return new IndexValue(index);
    }

    /** The finished chain; nothing reads the descriptors back, so it is returned as it is. */
    public static Object register(Object descriptor) {
        return descriptor;
    }
}
