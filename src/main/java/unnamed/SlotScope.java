package unnamed;

import java.util.Map;

/**
 * Compose stand-in: the measure scope of a subcomposition: its density and font scale, and the
 * unit conversions between dp, sp and px (a packed sp keeps its float value in the low 32 bits).
 */
public class SlotScope {
    public float density = 1f;
    public float fontScale = 1f;
    public Options kind;
    public boolean lookingAhead;

    public float getDensity() {
        return density;
    }

    public boolean isLookingAhead() {
        return lookingAhead;
    }

    private static float spValue(long sp) {
        return Float.intBitsToFloat((int) sp);
    }

    private static long packSp(float value) {
        return 0x100000000L | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }

    public float spToPx(long sp) {
        return spValue(sp) * fontScale * density;
    }

    public float spToDp(long sp) {
        return spValue(sp) * fontScale;
    }

    public int roundSpToPx(long sp) {
        return Math.round(spToPx(sp));
    }

    public long floatToSp(float sp) {
        return packSp(sp);
    }

    public long dpToSp(float dp) {
        return packSp(dp / fontScale);
    }

    public int roundToPx(float dp) {
        return Math.round(dp * density);
    }

    public float intToDp(int px) {
        return px / density;
    }

    /** A size in dp packed as two floats, converted to px. */
    public long toSize(long dpSize) {
        float width = Float.intBitsToFloat((int) (dpSize >> 32)) * density;
        float height = Float.intBitsToFloat((int) dpSize) * density;
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    /** A size in px packed as two floats, converted to dp. */
    public long toDpSize(long size) {
        float width = Float.intBitsToFloat((int) (size >> 32)) / density;
        float height = Float.intBitsToFloat((int) size) / density;
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }

    public ViewInfo layoutWithRulers(int width, int height, Map alignmentLines, Object rulers, Object placement) {
        return null;
    }
}
