package unnamed;

/** Ints packed from bytes. */
public final class IntPacking {
    private IntPacking() {
    }

    /** The int whose bytes, most significant first, are b1 to b4. */
    public static int fromBytes(byte b1, byte b2, byte b3, byte b4) {
        return b1 << 24 | (b2 & 0xFF) << 16 | (b3 & 0xFF) << 8 | (b4 & 0xFF);
    }
}
