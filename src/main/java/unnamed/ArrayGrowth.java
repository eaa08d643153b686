package unnamed;

/**
 * The class-load chain of an encoder's protobuf field descriptors: each step gives the tag of the
 * next field (withIndex or repeat), and the finished chain is registered (build or register).
 */
public final class ArrayGrowth {
    private ArrayGrowth() {
    }

    public static ProtoMessage9 withIndex(Object descriptor, int index) {
        return new ReflectionArgument(index);
    }

    public static ProtoMessage9 repeat(Object descriptor, int index) {
        return withIndex(descriptor, index);
    }

    /** Nothing reads the descriptors back, so the chain is returned as it is. */
    public static Object build(Object descriptor) {
        return descriptor;
    }

    public static Object register(Object descriptor) {
        return build(descriptor);
    }
}
