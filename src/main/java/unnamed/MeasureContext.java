package unnamed;

import java.util.Map;

/** Where a measure policy measures: the layout direction, and layout, which reports the size. */
public interface MeasureContext {
    Options getLayoutDirection();

    default MeasureOutcome layout(int width, int height, Map alignmentLines, CollectionPredicate placement) {
        return new MeasureOutcome(width, height, alignmentLines, placement);
    }
}
