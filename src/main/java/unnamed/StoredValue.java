package unnamed;

/** A value kept in storage: its key and its value. */
public final class StoredValue {
    public final String key;
    public final Object value;

    public StoredValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
