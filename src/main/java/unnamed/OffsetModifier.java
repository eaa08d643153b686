/*
 * Measures a child after moving the incoming constraints by the negated insets on each side. It
 * then reports a size that adds those insets back and is clamped to the original constraints.
 */
package unnamed;

public final class OffsetModifier extends ModifierNode implements MeasuringNode {

    public float left;
    public float top;
    public float right;
    public float bottom;

    public boolean matchSize;

    @Override
    public final ViewInfo measure(LayoutScope scope, MinWidthTarget measurable, long constraints) {
        int horizontalDelta = scope.roundToPx(left) + scope.roundToPx(right);

        int topDelta = scope.roundToPx(top) + scope.roundToPx(bottom);

        final LayoutNode p1 = measurable.measure(ConstraintsUtil.offset(-horizontalDelta, -topDelta, constraints));

        // Worked example: left and right rounding to 4 and 6 px give 10, so a child 100 px wide
        // yields 110 before constrainWidth clamps it.
        int w = ConstraintsUtil.constrainWidth(p1.width + horizontalDelta, constraints);
        int h = ConstraintsUtil.constrainHeight(p1.height + topDelta, constraints);

        PlacementBlock placementBlock = new PlacementBlock(this, p1, (byte) 7);

        return scope.layout(w, h, EmptyMap.INSTANCE, placementBlock);
    }
}
