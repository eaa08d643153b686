package unnamed;

/** A protobuf message, as a value that is written or handed on. */
public interface MessageSource {
}
