package unnamed;

/** Rounding helpers of the text layout. */
public final class MathHelpers {
    private MathHelpers() {
    }

    /** The smallest int not below value; 120.3 gives 121. */
    public static int ceilToInt(float value) {
        return (int) Math.ceil(value);
    }
}
