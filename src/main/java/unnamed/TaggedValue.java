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

    /** An entry that carries only its kind, with no name and no payload. */
    public TaggedValue(byte kind) {
        this.name = null;
        this.value = null;
    }
}
