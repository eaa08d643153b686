package unnamed;

/** Helpers of the protobuf messages: enum numbers, list growth and field sizes. */
public final class ProtoRegistry {
    private ProtoRegistry() {
    }

    /** The tag of the field that follows descriptor, as an encoder's fields are chained at class load. */
    public static ProtoMessage9 withTag(Object descriptor, int tag) {
        return new ClassFactory(tag);
    }

    public static ProtoMessage9 o(Object descriptor, int tag) {
        return withTag(descriptor, tag);
    }

    public static ProtoMessage9 attach(Object descriptor, int tag) { return withTag(descriptor, tag); }
    public static ProtoMessage9 createNode(Object descriptor, int tag) { return withTag(descriptor, tag); }
    public static ProtoMessage9 nest(Object descriptor, int tag) { return withTag(descriptor, tag); }
    public static ProtoMessage9 prioritize(Object descriptor, int tag) { return withTag(descriptor, tag); }
    public static ProtoMessage9 withIndex(Object descriptor, int tag) { return withTag(descriptor, tag); }
    public static ProtoMessage9 wrapRepeated(Object descriptor, int tag) { return withTag(descriptor, tag); }

    /** The finished chain; nothing reads the descriptors back, so it is returned as it is. */
    public static Object register(Object descriptor) {
        return descriptor;
    }

    public static Object q(Object descriptor) {
        return register(descriptor);
    }

    /** An enum field's stored number as the value its getter gives: one more, as for the other enums. */
    public static int decode(int stored) {
        return stored < 0 ? 0 : stored + 1;
    }

    /** The number stored for an enum value: one less. */
    public static int encode(int value) {
        return value - 1;
    }

    /** A modifiable copy of the list, with room for twice its size (10 when it is empty). */
    public static ProtoList mutableCopyOf(ProtoList list) {
        int size = list.size();
        return list.mutableCopyWithCapacity(size == 0 ? 10 : size + size);
    }

    /** A grown capacity: length * mul / div + add, at least min. */
    public static int newCapacity(int length, int mul, int div, int add, int min) {
        return Math.max(length * mul / div + add, min);
    }

    /** total plus a length-delimited field: its tag, the length's varint and the bytes. */
    public static int sizeWithLength(int length, int byteCount, int tagSize, int total) {
        return total + tagSize + BitmapResult.computeVarint32Size(length) + byteCount;
    }
}
