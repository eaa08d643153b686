package unnamed;

/**
 * The decoder a serializer reads a value from: q opens a structure of the descriptor's elements,
 * m opens an inline value, and r, decodeBoolean, decodeInt, decodeFloat and decodeString read a
 * value of their type.
 */
public interface SerialDecoder {
    ElementDecoder q(Object descriptor);

    SerialDecoder m(Object descriptor);

    long r();

    boolean decodeBoolean();

    int decodeInt();

    float decodeFloat();

    String decodeString();
}
