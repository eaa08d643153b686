package unnamed;

/**
 * A serializer under its shrunk names: d gives the descriptor of the values it handles, a writes
 * a value to an encoder and b reads one from a decoder.
 */
public interface l93 {
    vw5 d();

    void a(CompositeEncoder encoder, Object value);

    Object b(l61 decoder);
}
