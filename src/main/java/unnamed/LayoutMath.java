package unnamed;

/** Grid layout arithmetic. */
public final class LayoutMath {

    private LayoutMath() {
    }

    /** Where cell {@code index} of a row of cells {@code size} wide, {@code gap} apart, starts. */
    public static float cellStart(float size, float gap, int index, float start) {
        return start + index * (size + gap);
    }
}
