package unnamed;

/** Rounding (Kotlin's roundToInt): d rounds a float to the nearest int, refusing NaN. */
public final class MathKt {
    private MathKt() {
    }

    public static int d(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }
}
