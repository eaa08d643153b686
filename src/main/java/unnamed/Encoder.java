package unnamed;

/** Writes a value out in a serial format. */
public interface Encoder {
}
