package unnamed;

/** A protobuf message that writes itself to a writer and can be frozen. */
public interface MessageLite extends MessageSource {
    void writeTo(FieldWriter writer);

    void markImmutable();
}
