package unnamed;

/** Writes a value out in a serial format. */
public interface Encoder {
    void encodeDouble(double value);

    void encodeByte(byte value);
}
