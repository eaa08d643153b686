package unnamed;

/**
 * Where a layer's scale and rotation are centred, as fractions of its width and height packed as
 * two floats (x in the high 32 bits, y in the low).
 */
public final class TransformOrigin {
    /** The middle of the layer. */
    public static final long Center = ((long) Float.floatToRawIntBits(0.5f) << 32) | (Float.floatToRawIntBits(0.5f) & 4294967295L);

    public final long packedValue;

    public TransformOrigin(long packedValue) {
        this.packedValue = packedValue;
    }
}
