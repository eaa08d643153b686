package unnamed;

/** Transforms one fixed-size block of bytes into another. */
public interface BlockProcessor {
    void processBlock(byte[] input, byte[] output);
}
