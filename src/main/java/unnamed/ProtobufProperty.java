package unnamed;

/** The protobuf property that an encoder's field descriptors carry: a tag number. */
public interface ProtobufProperty extends ProtoMessage9 {
}
