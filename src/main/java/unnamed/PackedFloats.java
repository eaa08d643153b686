package unnamed;

/** Two floats packed in one long: x's bits in the high 32, y's in the low 32. */
public final class PackedFloats {
    private PackedFloats() {
    }

    public static long a(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
