package unnamed;

/** Fits sizes into layout constraints. */
public final class ConstraintsHelper {
    private ConstraintsHelper() {
    }

    /** size (width in the high 32 bits, height in the low) within the constraints. */
    public static long constrain(long constraints, long size) {
        int width = ConstraintsUtil.constrainWidth((int) (size >> 32), constraints);
        int height = ConstraintsUtil.constrainHeight((int) size, constraints);
        return (long) width << 32 | height & 0xFFFFFFFFL;
    }
}
