package unnamed;

import java.util.Map;

/** The measured size of a layout, with its alignment lines and the block that places its children. */
public final class MeasureOutcome implements ViewInfo {
    public final int width;
    public final int height;
    public final Map alignmentLines;
    public final CollectionPredicate placement;

    public MeasureOutcome(int width, int height, Map alignmentLines, CollectionPredicate placement) {
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
        this.placement = placement;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public Map getMetadata() {
        return alignmentLines;
    }

    @Override
    public CollectionPredicate getHandle() {
        return placement;
    }

    @Override
    public void release() {
    }
}
