/*
 * Layout modifier that lets its child measure wider than the incoming maximum but reports a width
 * no larger than that maximum. measure checks whether the child's intrinsic width fits, and if it
 * does not, measures the child with the width limit lifted. It then clamps the reported width and
 * hands the placeable, scope and clamped width to a LayoutPlacer for placement. The four
 * constructor values form the modifier's identity for equals, hashCode and toString.
 */
package unnamed;

public final class HorizontalScrollLayoutModifier implements MeasuringNode {
    public final ScrollerPosition scrollerPosition;
    public final int cursorOffset;
    public final TransformedText transformedText;
    public final ValueSupplier2 textLayoutResultProvider;

    public HorizontalScrollLayoutModifier(
            ScrollerPosition scrollerPosition,
            int cursorOffset,
            TransformedText transformedText,
            ValueSupplier2 textLayoutResultProvider) {

        this.scrollerPosition = scrollerPosition;
        this.cursorOffset = cursorOffset;
        this.transformedText = transformedText;
        this.textLayoutResultProvider = textLayoutResultProvider;
    }

    @Override
    public final ViewInfo measure(LayoutScope measureScope, MinWidthTarget measurable, long constraints) {
        long updatedConstraints;
        // The child's intrinsic width, queried with the constraints' minimum width, decides the
        // case; when it is below the maximum the child is measured with the incoming constraints
        // unchanged.
        if (measurable.intrinsicWidth(ConstraintsUtil.minWidth(constraints)) < ConstraintsUtil.maxWidth(constraints)) {
            updatedConstraints = constraints;
        } else {
            // updatedConstraints keeps the original bounds, so the clamp below still sees the real
            // maximum after constraints is rewritten.
            updatedConstraints = constraints;
            // Remove the width limit, keeping the other bounds
            constraints = ConstraintsUtil.copy(updatedConstraints, 0, Integer.MAX_VALUE, 0, 0, 13);
        }

        LayoutNode placeable = measurable.measure(constraints);
        // For example, a child measured at 800 px under a 300 px maximum reports 300; a child that
        // already fits keeps its own width.
        int clampedWidth = Math.min(placeable.width, ConstraintsUtil.maxWidth(updatedConstraints));
        int height = placeable.height;

        LayoutPlacer placementBlock = new LayoutPlacer(
                this,
                measureScope,
                placeable,
                clampedWidth
        );

        return measureScope.layout(clampedWidth, height, EmptyMap.EMPTY, placementBlock);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof HorizontalScrollLayoutModifier) {
                HorizontalScrollLayoutModifier other = (HorizontalScrollLayoutModifier) o;

                // scrollerPosition is compared by reference, so two modifiers holding equal but
                // distinct positions are not equal; the other three fields use value equality.
                if (this.scrollerPosition != other.scrollerPosition) {
                    return false;
                }
                if (this.cursorOffset == other.cursorOffset
                        && this.transformedText.equals(other.transformedText)
                        && ComparisonUtils.areEqual(this.textLayoutResultProvider, other.textLayoutResultProvider)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31, matching the fields equals
        // compares.
        int hash = this.scrollerPosition.hashCode() * 31;
        hash = PrefsUtil.combineHash(this.cursorOffset, hash, 31);
        hash = (this.transformedText.hashCode() + hash) * 31;
        return this.textLayoutResultProvider.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "HorizontalScrollLayoutModifier(scrollerPosition=" + this.scrollerPosition
                + ", cursorOffset=" + this.cursorOffset
                + ", transformedText=" + this.transformedText
                + ", textLayoutResultProvider=" + this.textLayoutResultProvider
                + ")";
    }
}
