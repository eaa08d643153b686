package unnamed;

import java.util.ArrayList;

/**
 * The field descriptors of an encoded type, registered field by field: withLevel registers the
 * previous field's descriptor and gives the tag of the next field; finish registers the last one.
 */
public final class RegistryChain {
    public static final ArrayList<Object> descriptors = new ArrayList<>();

    private RegistryChain() {
    }

    public static synchronized BaseEntry withLevel(Object descriptor, int tag) {
        descriptors.add(descriptor);
        return new BaseEntry(tag);
    }

    public static synchronized Object finish(Object descriptor) {
        descriptors.add(descriptor);
        return descriptor;
    }
}
