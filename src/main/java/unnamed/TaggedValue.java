package unnamed;

public final class TaggedValue {
    public final String name;
    public final TaggedPayload value;

    public TaggedValue(String name, TaggedPayload value) {
        // getClass() throws NullPointerException for a null value, so value is never null.
        value.getClass();
        this.name = name;
        this.value = value;
    }

    /** An entry with no name and no payload; nothing reads a kind, so the argument is not kept. */
    public TaggedValue(byte kind) {
        this.name = null;
        this.value = null;
    }
}
