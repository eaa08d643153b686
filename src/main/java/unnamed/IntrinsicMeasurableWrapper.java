/*
 * Wraps a child so that a measure pass can run while an intrinsic size is being asked for. measure
 * turns the query into a fixed size. The four intrinsic methods pass straight through to the
 * wrapped child, so nested intrinsic queries still reach the real child.
 */
package unnamed;

/**
 * Stands for a child while intrinsic sizes are worked out: measuring it gives a size made of the
 * child's min or max intrinsic size along the asked dimension, and the constraint along the other.
 */
public final class IntrinsicMeasurableWrapper implements MeasurableChild {

    public final MeasurableChild measurable;
    /**
     * Chooses which of the child's two intrinsic sizes measure reports along the asked dimension.
     */
    public final MinMax minMax;
    public final IntrinsicDimension dimension;
    public final byte kind;

    public IntrinsicMeasurableWrapper(MeasurableChild measurable, MinMax minMax, IntrinsicDimension dimension, byte kind) {
        this.measurable = measurable;
        this.minMax = minMax;
        this.dimension = dimension;
        this.kind = kind;
    }

    @Override
    public MeasuredChild measure(long constraints) {
        // Only the maximum bounds are read: the cross-axis maximum is both the size the intrinsic
        // is asked at and the cross size that is reported.
        int maxWidth = ConstraintsFactory.maxWidth(constraints);
        int maxHeight = ConstraintsFactory.maxHeight(constraints);
        if (this.dimension == IntrinsicDimension.Width) {
            int width = this.minMax == MinMax.Max ? maxIntrinsicWidth(maxHeight) : minIntrinsicWidth(maxHeight);
            // Example: Width, Max and maxHeight 100 give (child's maxIntrinsicWidth(100), 100). An
            // unbounded maxHeight is passed to the child as it is, but it is reported as height 0,
            // so no infinite size comes back.
            return new MeasuredChild(width, maxHeight == ConstraintsFactory.INFINITY ? 0 : maxHeight);
        }
        // The height case mirrors the width case with the axes swapped.
        int height = this.minMax == MinMax.Max ? maxIntrinsicHeight(maxWidth) : minIntrinsicHeight(maxWidth);
        return new MeasuredChild(maxWidth == ConstraintsFactory.INFINITY ? 0 : maxWidth, height);
    }

    @Override
    public int minIntrinsicWidth(int height) {
        return this.measurable.minIntrinsicWidth(height);
    }

    @Override
    public int maxIntrinsicWidth(int height) {
        return this.measurable.maxIntrinsicWidth(height);
    }

    @Override
    public int minIntrinsicHeight(int width) {
        return this.measurable.minIntrinsicHeight(width);
    }

    @Override
    public int maxIntrinsicHeight(int width) {
        return this.measurable.maxIntrinsicHeight(width);
    }
}
