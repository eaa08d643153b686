package unnamed;

/** The keys of a list whose items give none: each index is keyed by itself. */
public final class KeyProviderImpl implements KeyProvider {
    /** The key of an item that gives none of its own. */
    static final class DefaultKey {
        final int index;

        DefaultKey(int index) {
            this.index = index;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof DefaultKey && ((DefaultKey) other).index == index;
        }

        @Override
        public int hashCode() {
            return index;
        }

        @Override
        public String toString() {
            return "DefaultLazyKey(index=" + index + ")";
        }
    }

    public final Intervals intervals = new Intervals();

    @Override
    public Intervals getIntervals() {
        return intervals;
    }

    @Override
    public Object keyAt(int index) {
        return new DefaultKey(index);
    }
}
