package unnamed;

/** Compose stand-in: a value provided for a composition local. */
public final class ProvidedValue {
    public final ko1 local;
    public final Object value;

    public ProvidedValue(ko1 local, Object value) {
        this.local = local;
        this.value = value;
    }
}
