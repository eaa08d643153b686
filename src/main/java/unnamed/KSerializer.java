package unnamed;

/** Turns values of one type to and from a serial format; its descriptor tells their shape. */
public interface KSerializer {

    SerialDescriptor getDescriptor();

    /** Writes a value out; a serializer that only describes its type writes nothing. */
    default void serialize(Encoder encoder, Object value) {
        throw new UnsupportedOperationException("No writer for " + getDescriptor());
    }

    /** Writes a value out to an encoder of the renamed serialization code. */
    default void serialize(CompositeEncoder encoder, Object value) {
        throw new UnsupportedOperationException("No writer for " + getDescriptor());
    }

    /** Reads a value back; a serializer that only describes its type reads nothing. */
    default Object deserialize(Decoder decoder) {
        throw new UnsupportedOperationException("No reader for " + getDescriptor());
    }
}
