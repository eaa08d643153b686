package unnamed;

/** Compose stand-in: a composition local with its default value c; a provides a value for it. */
public final class ko1 {
    public final Object c;

    public ko1(Object defaultValue) {
        this.c = defaultValue;
    }

    public ProvidedValue a(Object value) {
        return new ProvidedValue(this, value);
    }
}
