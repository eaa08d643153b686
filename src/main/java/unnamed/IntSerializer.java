/*
 * Describes Kotlin's Int for serialization through one shared primitive descriptor, named
 * kotlin.Int and of kind INT, returned on every request.
 */
package unnamed;

/** The serializer of Kotlin's Int. */
public final class IntSerializer implements KSerializer {
    public static final IntSerializer a = new IntSerializer();
    public static final PrimitiveSerialDescriptor DESCRIPTOR = new PrimitiveSerialDescriptor("kotlin.Int", PrimitiveKind.INT);

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
