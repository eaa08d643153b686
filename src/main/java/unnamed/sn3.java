package unnamed;

import java.util.AbstractList;
import java.util.List;

/** The features of an outline ({@link ProgressableFeature}) in order; {@link #a} is their count. */
public final class sn3 extends AbstractList {
    private final List items;

    public sn3(List items) {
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
