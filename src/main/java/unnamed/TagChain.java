package unnamed;

import java.util.ArrayList;

/**
 * The field descriptors of an encoded type, registered field by field: withTag (also next)
 * registers the previous field's descriptor and gives the protobuf tag of the next field; build
 * (also finish) registers the last one.
 */
public final class TagChain {
    public static final ArrayList<Object> descriptors = new ArrayList<>();

    private TagChain() {
    }

    public static synchronized ClassFactory withTag(Object descriptor, int tag) {
        descriptors.add(descriptor);
        return new ClassFactory(tag);
    }

    public static ClassFactory next(Object descriptor, int tag) {
        return withTag(descriptor, tag);
    }

    public static synchronized Object build(Object descriptor) {
        descriptors.add(descriptor);
        return descriptor;
    }

    public static Object finish(Object descriptor) {
        return build(descriptor);
    }
}
