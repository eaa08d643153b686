package unnamed;

/** The serialization of key parameters as protocol buffers. */
public final class ProtoParamsFormat {
}
