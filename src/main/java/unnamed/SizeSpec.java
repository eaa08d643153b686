package unnamed;

/**
 * Immutable width, height and constrained flag. ZERO has both sizes 0 and the flag false.
 */
public final class SizeSpec {
    public final boolean constrained;
    public final int width;
    public final int height;
    public static final SizeSpec ZERO = new SizeSpec(0, 0, false);

    public SizeSpec(int width, int height, boolean constrained) {
        this.constrained = constrained;
        this.width = width;
        this.height = height;
    }
}
