package unnamed;

/** The key that marks a span's extras; compared by identity. */
public final class MarkerKey {
    @Override
    public String toString() {
        return "MarkerKey";
    }
}
