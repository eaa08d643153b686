package unnamed;

/** Takes a stored value. */
public interface ValueSetter {
    void setValue(StoredValue value);
}
