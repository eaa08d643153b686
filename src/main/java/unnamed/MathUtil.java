package unnamed;

/** Small arithmetic helpers shared by the drawing code. */
public final class MathUtil {
    private MathUtil() {
    }

    /** a * b * c + d: a position moved by direction a at speed b for time c from d. */
    public static float mulAdd(float a, float b, float c, float d) {
        return a * b * c + d;
    }

    /** (a * b - c) * d. */
    public static float affineProduct(float a, float b, float c, float d) {
        return (a * b - c) * d;
    }

    /** base lifted up by amount * size * factor. */
    public static float lift(float amount, float size, float factor, float base) {
        return base - amount * size * factor;
    }

    /** a * (b + c * d). */
    public static float mix(float a, float b, float c, float d) {
        return a * (b + c * d);
    }

    /** The ints from start up to, not including, end; empty when end is not above start. */
    public static IndexRange range(int start, int end) {
        return Ranges.until(start, end);
    }

    public static int coerceIn(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float coerceIn(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clamp(int value, int min, int max) {
        return coerceIn(value, min, max);
    }

    public static float clamp(float value, float min, float max) {
        return coerceIn(value, min, max);
    }

    /** size scaled by zoom, never below min. */
    public static int scaledSize(float size, float zoom, int min) {
        return Math.max(min, Math.round(size * zoom));
    }
}
