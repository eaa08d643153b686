package unnamed;

/** Float arithmetic helpers. */
public final class FloatOps {
    private FloatOps() {
    }

    /** (a * b + c) * d. */
    public static float combine(float a, float b, float c, float d) {
        return (a * b + c) * d;
    }

    /** a * b * c + d. */
    public static float mulAdd(float a, float b, float c, float d) {
        return a * b * c + d;
    }
}
