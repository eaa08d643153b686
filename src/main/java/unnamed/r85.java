package unnamed;

/** Compose stand-in: a value provided for a composition local. */
public final class r85 {
    public final ko1 local;
    public final Object value;

    public r85(ko1 local, Object value) {
        this.local = local;
        this.value = value;
    }
}
