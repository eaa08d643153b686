/*
 * Gives Kotlin's String a primitive serial descriptor of kind STRING, held in one static field
 * that getDescriptor returns.
 */
package unnamed;

/** The serializer of Kotlin's String. */
public final class StringSerializer implements KSerializer {
    public static final StringSerializer a = new StringSerializer();
    public static final PrimitiveSerialDescriptor DESCRIPTOR = new PrimitiveSerialDescriptor("kotlin.String", PrimitiveKind.STRING);

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
