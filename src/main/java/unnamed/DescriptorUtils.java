package unnamed;

import java.util.List;

/** Turns lists of serial descriptors into arrays. */
public final class DescriptorUtils {

    private static final SerialDescriptor[] EMPTY = new SerialDescriptor[0];

    private DescriptorUtils() {
    }

    /** The descriptors as an array; a null or empty list gives the shared empty array. */
    public static SerialDescriptor[] toDescriptorArray(List list) {
        if (list == null || list.isEmpty()) {
            return EMPTY;
        }
        return (SerialDescriptor[]) list.toArray(new SerialDescriptor[0]);
    }
}
