package unnamed;

/**
 * A serializer: d gives the descriptor of the values it handles, a writes
 * a value to an encoder and b reads one from a decoder.
 */
public interface TypeSerializer {
    ElementsDescriptor d();

    void a(CompositeEncoder encoder, Object value);

    Object b(SerialDecoder decoder);
}
