package unnamed;

import android.content.res.Resources;

/**
 * Places the child that an OffsetModifier measured: at its left and top offsets (dp, rounded to
 * pixels at the display's density), mirrored in a right-to-left parent when matchSize is set.
 */
public final class PlacementBlock implements CollectionPredicate {
    public final OffsetModifier node;
    public final LayoutNode placeable;
    public final byte kind;

    public PlacementBlock(OffsetModifier node, LayoutNode placeable, byte kind) {
        this.node = node;
        this.placeable = placeable;
        this.kind = kind;
    }

    private static int toPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public final Object invoke(Object scope) {
        LayoutBuilder builder = (LayoutBuilder) scope;
        int x = toPx(node.left);
        int y = toPx(node.top);
        if (node.matchSize) {
            LayoutBuilder.placeRelative(builder, placeable, x, y);
        } else {
            LayoutBuilder.place(builder, placeable, x, y);
        }
        return Unit.INSTANCE;
    }
}
