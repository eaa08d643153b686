package unnamed;

/** How far text moves up from the baseline, as a fraction of its ascent (0.5 superscript). */
public final class BaselineShiftValue {
    public final float multiplier;

    public BaselineShiftValue(float multiplier) {
        this.multiplier = multiplier;
    }
}
