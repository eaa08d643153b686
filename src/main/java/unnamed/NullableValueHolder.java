package unnamed;

/** A value set into a slot, which may itself be null. */
public final class NullableValueHolder {
    public final Object value;

    public NullableValueHolder(Object value) {
        this.value = value;
    }
}
