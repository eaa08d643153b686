package unnamed;

/** A value of a parsed JSON-like tree; asString reads a single value as text, which not every kind holds. */
public abstract class ItemBase {
    public String asString() {
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }
}
