package unnamed;

import java.util.ArrayList;

/** Gathers the elements of a FrozenSet; build makes the set. */
public final class FrozenSetBuilder {
    private final ArrayList elements;

    public FrozenSetBuilder(int expectedSize) {
        this.elements = new ArrayList(expectedSize);
    }

    public FrozenSetBuilder add(Object element) {
        elements.add(element);
        return this;
    }

    public FrozenSet build() {
        return new FrozenSet(elements);
    }
}
