package unnamed;

/** Arithmetic helpers for layouts. */
public final class Arith {

    private Arith() {
    }

    /** {@code from - a * b * c}. */
    public static float subtractScaled(float a, float b, float c, float from) {
        return from - a * b * c;
    }
}
