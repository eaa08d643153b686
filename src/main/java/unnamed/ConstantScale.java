/*
 * Supplies fixed scale factors: T and a both return 1.0 for every mode value, case 0 and default
 * alike, so the stored mode never changes the result.
 */
package unnamed;

/** Scale source that always reports a value of 1. */
public final class ConstantScale implements ComposeDensity {
    public final byte mode;

    public ConstantScale(byte arg) {
        mode = arg;
    }

    @Override
    public final float T() {
        switch (mode) {
            default:
                return 1.0f;
            case 0:
                return 1.0f;
        }
    }

    @Override
    public final float a() {
        switch (mode) {
            default:
                return 1.0f;
            case 0:
                return 1.0f;
        }
    }
}
