package unnamed;

/**
 * Reads a value from a serial format: A reads a double, decodeByte a byte, and q starts reading a
 * structured value of the given descriptor.
 */
public interface Decoder {

    double A();

    byte decodeByte();

    CompositeDecoder q(SerialDescriptor descriptor);
}
