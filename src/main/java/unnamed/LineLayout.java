package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Indexed positions laid out in order: their count, the offset of each, the index at an offset
 * (indexOf) and the format that applies at each. itemsAt gives the items of a line where the
 * layout has lines.
 */
public interface LineLayout {
    int getOffsetForIndex(int index);

    int size();

    int currentIndex();

    Format currentSpan();

    int indexOf(int offset);

    Format spanAt(int offset);

    /** The items (ValuePair of index and PackedSize) on a line; none by default. */
    default List itemsAt(int line) {
        return Collections.emptyList();
    }

    /** The table of the formats that spanAt picks from, where the layout keeps one; none by default. */
    default SpanTable getSpans() {
        return null;
    }
}
