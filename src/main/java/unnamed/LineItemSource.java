package unnamed;

import java.util.List;

/** Where a line's item comes from: the line's items, its index, the layout and a shared counter. */
public final class LineItemSource {
    public final Object key;
    public final Counter counter;
    public final List items;
    public final int line;
    public final LineLayout layout;

    public LineItemSource(Object key, Counter counter, List items, int line, LineLayout layout) {
        this.key = key;
        this.counter = counter;
        this.items = items;
        this.line = line;
        this.layout = layout;
    }
}
