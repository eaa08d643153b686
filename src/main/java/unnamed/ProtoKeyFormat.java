package unnamed;

/** The serialization of keys as protocol buffers. */
public final class ProtoKeyFormat {
}
