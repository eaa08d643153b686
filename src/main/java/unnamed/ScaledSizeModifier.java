/*
 * Layout modifier that holds its child to a fixed ratio, computing widths as a dimension times
 * scale and heights as a dimension divided by scale. measure builds candidate sizes from each
 * bound of the incoming constraints. It first tries only candidates that ViewTreeSavedState.fits
 * accepts, then tries them without that check, and fixes the child to the first nonzero candidate.
 * The intrinsic size queries apply the same ratio to the given dimension. Candidates are packed
 * into a long with the width in the high 32 bits and the height in the low 32 bits, where 0 means
 * no candidate.
 */
package unnamed;

public final class ScaledSizeModifier extends ModifierNode implements MeasureModifier {
    public float scale;

    /**
     * Uses the value from ConstraintsUtil.maxWidth as the height and round(value * scale) as the
     * width; for example 200 with scale 1.5 packs width 300 and height 200. An unbounded value or
     * a width that rounds to 0 or less yields 0.
     */
    public final long scaleFixedWidth(boolean keepOriginal, long constraints) {
        int maxWidth = ConstraintsUtil.maxWidth(constraints);
        if (maxWidth != Integer.MAX_VALUE) {
            int newWidth = Math.round(maxWidth * scale);
            if (newWidth > 0 && (!keepOriginal || ViewTreeSavedState.fits(newWidth, maxWidth, constraints))) {
                return (((long) newWidth) << 32) | (((long) maxWidth) & 0xFFFFFFFFL);
            }
        }
        return 0;
    }

    /**
     * Uses the value from ConstraintsUtil.maxHeight as the width and round(value / scale) as the
     * height; 300 with scale 1.5 packs width 300 and height 200. An unbounded value yields 0.
     */
    public final long scaleFixedHeight(boolean keepOriginal, long constraints) {
        int maxHeight = ConstraintsUtil.maxHeight(constraints);
        if (maxHeight != Integer.MAX_VALUE) {
            int newHeight = Math.round(maxHeight / scale);
            if (newHeight > 0 && (!keepOriginal || ViewTreeSavedState.fits(maxHeight, newHeight, constraints))) {
                return (((long) maxHeight) << 32) | (((long) newHeight) & 0xFFFFFFFFL);
            }
        }
        return 0;
    }

    /**
     * Same as scaleFixedWidth but starts from the minimum, which is never unbounded, so there is
     * no MAX_VALUE check; a minimum of 0 rounds to 0 and gives no candidate.
     */
    public final long scaleMinWidth(boolean keepOriginal, long constraints) {
        int minWidth = ConstraintsUtil.minWidth(constraints);
        int newMinWidth = Math.round(minWidth * scale);
        if (newMinWidth > 0 && (!keepOriginal || ViewTreeSavedState.fits(newMinWidth, minWidth, constraints))) {
            return (((long) newMinWidth) << 32) | (((long) minWidth) & 0xFFFFFFFFL);
        }
        return 0;
    }

    /**
     * Minimum-based counterpart of scaleFixedHeight; a minimum of 0 yields 0.
     */
    public final long scaleMinHeight(boolean keepOriginal, long constraints) {
        int minHeight = ConstraintsUtil.minHeight(constraints);
        int newMinHeight = Math.round(minHeight / scale);
        if (newMinHeight > 0 && (!keepOriginal || ViewTreeSavedState.fits(minHeight, newMinHeight, constraints))) {
            return (((long) minHeight) << 32) | (((long) newMinHeight) & 0xFFFFFFFFL);
        }
        return 0;
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope measureScope, MeasurableChild intrinsicMeasurable, int width) {
        // A bounded width fixes the height by the ratio alone, for example width 300 with scale
        // 1.5 gives 200; an unbounded width defers to the child.
        if (width != Integer.MAX_VALUE) {
            return Math.round(width / scale);
        }
        return intrinsicMeasurable.minIntrinsicHeight(width);
    }

    @Override
    public final MeasureOutcome measure(MeasureContext measureScope, MeasurableChild measurable, long constraints) {
        // Try the strict candidates first, then the relaxed ones; zero means no candidate fitted.
        long scaled = scaleFixedHeight(true, constraints);
        // At each strictness level the order is fixed: fixed height, fixed width, min height, then
        // min width.
        if (PackedSizes.isEqual(scaled, 0)) {
            scaled = scaleFixedWidth(true, constraints);
            if (PackedSizes.isEqual(scaled, 0)) {
                scaled = scaleMinHeight(true, constraints);
                if (PackedSizes.isEqual(scaled, 0)) {
                    scaled = scaleMinWidth(true, constraints);
                    if (PackedSizes.isEqual(scaled, 0)) {
                        scaled = scaleFixedHeight(false, constraints);
                        if (PackedSizes.isEqual(scaled, 0)) {
                            scaled = scaleFixedWidth(false, constraints);
                            if (PackedSizes.isEqual(scaled, 0)) {
                                scaled = scaleMinHeight(false, constraints);
                                if (PackedSizes.isEqual(scaled, 0)) {
                                    scaled = scaleMinWidth(false, constraints);
                                    if (PackedSizes.isEqual(scaled, 0)) {
                                        scaled = 0;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A found candidate replaces the constraints with exact ones of that size; with no
        // candidate, the child is measured under the original constraints.
        if (!PackedSizes.isEqual(scaled, 0)) {
            int scaledWidth = (int) (scaled >> 32);
            int scaledHeight = (int) (scaled & 0xFFFFFFFFL);
            // Negative halves are rejected through LayoutErrors.fail before exact constraints are
            // built.
            if (!((scaledWidth >= 0) & (scaledHeight >= 0))) LayoutErrors.fail("width and height must be >= 0");
            constraints = ConstraintsFactory.create(scaledWidth, scaledWidth, scaledHeight, scaledHeight);
        }
        MeasuredChild result = measurable.measure(constraints);
        // The reported size is the child's measured size rather than the candidate.
        return measureScope.layout(result.width, result.height, EmptyMap.EMPTY, new PlaceChildAction(result, (byte) 1));
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope measureScope, MeasurableChild intrinsicMeasurable, int width) {
        // Same ratio as minIntrinsicHeight, so the min and max intrinsic heights agree for any
        // bounded width.
        if (width != Integer.MAX_VALUE) {
            return Math.round(width / scale);
        }
        return intrinsicMeasurable.maxIntrinsicHeight(width);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope measureScope, MeasurableChild intrinsicMeasurable, int height) {
        // A bounded height fixes the width, for example height 200 with scale 1.5 gives 300; an
        // unbounded height defers to the child.
        if (height != Integer.MAX_VALUE) {
            return Math.round(height * scale);
        }
        return intrinsicMeasurable.minIntrinsicWidth(height);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope measureScope, MeasurableChild intrinsicMeasurable, int height) {
        if (height != Integer.MAX_VALUE) {
            return Math.round(height * scale);
        }
        return intrinsicMeasurable.maxIntrinsicWidth(height);
    }
}
