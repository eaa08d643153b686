package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** A set that never changes, in the order its elements were first given. */
public final class FrozenSet extends AbstractSet {
    private final Set elements;

    FrozenSet(Collection elements) {
        this.elements = Collections.unmodifiableSet(new LinkedHashSet(elements));
    }

    public static FrozenSet copyOf(Set set) {
        return set instanceof FrozenSet ? (FrozenSet) set : new FrozenSet(set);
    }

    /** The set of the first count elements of the array. */
    public static FrozenSet of(Object[] elements, int count) {
        return new FrozenSet(Arrays.asList(elements).subList(0, count));
    }

    public Iterator elementIterator() {
        return elements.iterator();
    }

    @Override
    public Iterator iterator() {
        return elementIterator();
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public boolean contains(Object o) {
        return elements.contains(o);
    }
}
