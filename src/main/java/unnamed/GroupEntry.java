package unnamed;

/** One entry of a group: a key and its value. */
public final class GroupEntry {
    public final Object key;
    public final Object value;

    public GroupEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
