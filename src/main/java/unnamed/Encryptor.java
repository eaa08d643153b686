package unnamed;

/** One step of scrambling a 256-byte block: reads the input block and writes the output block. */
public interface Encryptor {
    void transform(byte[] input, byte[] output);
}
