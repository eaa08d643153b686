package unnamed;

/** The operations of one message type; makeImmutable freezes a message's repeated and nested fields. */
public interface ProtoSchema {
    void makeImmutable(Object message);
}
