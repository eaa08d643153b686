package unnamed;

/** A set's elements seen as a read-only list, in the set's order. */
public final class ElementListView extends ImmutableList {
    public final ImmutableSet set;
    public final Object[] elements;

    public ElementListView(ImmutableSet set) {
        this.set = set;
        this.elements = set.toArray();
    }

    @Override
    public Object get(int index) {
        return elements[Preconditions.checkElementIndex(index, elements.length)];
    }

    @Override
    public int size() {
        return elements.length;
    }

    @Override
    public boolean contains(Object object) {
        return set.contains(object);
    }
}
