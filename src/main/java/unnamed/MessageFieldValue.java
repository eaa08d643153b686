package unnamed;

/** A protobuf message, as a field's value. */
public interface MessageFieldValue {
}
