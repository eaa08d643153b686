package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Collects items into a list that can't be changed once built. */
public final class FixedListBuilder {
    private final ArrayList items;

    public FixedListBuilder(int expectedSize) {
        this.items = new ArrayList(expectedSize);
    }

    public FixedListBuilder addAll(List more) {
        items.addAll(more);
        return this;
    }

    public FixedList build() {
        return FixedList.copyOf(items.toArray());
    }
}
