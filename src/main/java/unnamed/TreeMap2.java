package unnamed;

/** A sorted map of TreeMapEntry entries that can be made read-only: then no entry may change. */
public final class TreeMap2 {
    public boolean readOnly;

    public void ensureMutable() {
        if (readOnly) {
            throw new UnsupportedOperationException();
        }
    }
}
