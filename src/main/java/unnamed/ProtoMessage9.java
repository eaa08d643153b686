package unnamed;

/** The protobuf property of an encoded field: its tag number. */
public interface ProtoMessage9 {
    int tag();
}
