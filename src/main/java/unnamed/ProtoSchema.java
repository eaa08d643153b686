package unnamed;

/** The operations of one message type; makeImmutable freezes a message's repeated and nested fields. */
public interface ProtoSchema {
    void makeImmutable(Object message);

    /** Merges other's fields into message, a fresh instance of the same type. */
    default void mergeFrom(Object message, Object other) {
        FieldSchema.copyFields(message, other);
    }
}
