/*
 * Immutable width and height with a constrained flag, plus mode and orientation values that the
 * shorter constructor leaves at 0; ZERO is an all-zero, unconstrained instance.
 */
package unnamed;

public final class SizeSpec {
    public final boolean constrained;
    public final int width;
    public final int height;
    /** How the size is chosen and which orientations it allows; both 0 unless given. */
    public final int mode;
    public final int orientation;
    public static final SizeSpec ZERO = new SizeSpec(0, 0, false);

    public SizeSpec(int width, int height, boolean constrained) {
        this(width, height, constrained, 0, 0);
    }

    public SizeSpec(int width, int height, boolean constrained, int mode, int orientation) {
        this.constrained = constrained;
        this.width = width;
        this.height = height;
        this.mode = mode;
        this.orientation = orientation;
    }
}
