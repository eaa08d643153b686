package unnamed;

/** Lists that cannot change, over arrays. */
public final class FrozenLists {
    public static final FrozenIterator EMPTY_ITERATOR = new FrozenIterator(new Object[0], 0, 0);

    private FrozenLists() {
    }

    /** The first count items of items, which the caller no longer changes. */
    public static FrozenList asList(Object[] items, int count) {
        return new FrozenList() {
            @Override
            public Object get(int index) {
                if (index < 0 || index >= count) {
                    throw new IndexOutOfBoundsException("index " + index + ", size " + count);
                }
                return items[index];
            }

            @Override
            public int size() {
                return count;
            }
        };
    }
}
