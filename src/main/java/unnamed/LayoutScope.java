package unnamed;

import java.util.Map;

/**
 * The scope that content is measured in: its layout direction and density, the conversions
 * between dp, sp and px, and layout, which gives the measured size with the block that places the
 * content.
 */
public interface LayoutScope {
    Options getLayoutDirection();

    float getDensity();

    boolean isLookingAhead();

    float getFontScale();

    float toDp(float value);

    ViewInfo layoutWithRulers(int width, int height, Map alignmentLines, CollectionPredicate rulersDrawingBlock, CollectionPredicate placementBlock);

    ViewInfo layout(int width, int height, Map alignmentLines, CollectionPredicate placementBlock);

    float spToPx(long sp);

    long floatToSp(float sp);

    long dpToSp(float dp);

    int roundToPx(float dp);

    long toSize(long sp);

    float toPx(float dp);

    long toDpSize(long sp);

    float spToDp(long sp);

    int roundSpToPx(long sp);

    float intToDp(int px);
}
