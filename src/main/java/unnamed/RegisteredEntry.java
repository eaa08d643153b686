package unnamed;

/** The protobuf property of an encoded field, as some encoders name it: its tag number. */
public interface RegisteredEntry extends ProtoMessage9 {
}
