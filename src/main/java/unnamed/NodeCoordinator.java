package unnamed;

/**
 * A node's coordinator: G its measured size (width in the high, height in the low 32 bits) and
 * position its top-left in the window (x and y packed the same way). K maps a position given in
 * another coordinator (two float bit patterns, x high) into this one.
 */
public class NodeCoordinator {
    public long G;
    public long position;

    public long K(NodeCoordinator source, long offset) {
        float x = Float.intBitsToFloat((int) (offset >> 32)) + (int) (source.position >> 32) - (int) (position >> 32);
        float y = Float.intBitsToFloat((int) offset) + (int) source.position - (int) position;
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }
}
