package unnamed;

import java.util.AbstractList;
import java.util.List;

/** The features of an outline ({@link ProgressableFeature}) in order; {@link #a} is their count. */
public final class OutlineFeatures extends AbstractList {
    private final List items;

    public OutlineFeatures(List items) {
        this.items = items;
    }

    public int a() {
        return items.size();
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return a();
    }
}
