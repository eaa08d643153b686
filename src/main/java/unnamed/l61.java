package unnamed;

/**
 * The decoder a serializer reads a value from: q opens a structure of the descriptor's elements,
 * m opens an inline value, and r, decodeBoolean, decodeInt, decodeFloat and decodeString read a
 * value of their type.
 */
public interface l61 {
    xp0 q(Object descriptor);

    l61 m(Object descriptor);

    long r();

    boolean decodeBoolean();

    int decodeInt();

    float decodeFloat();

    String decodeString();
}
