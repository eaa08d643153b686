package unnamed;

/** Compose stand-in: a composition local with its default value c; a provides a value for it. */
public final class ProvidableCompositionLocal {
    public final Object c;

    public ProvidableCompositionLocal(Object defaultValue) {
        this.c = defaultValue;
    }

    public ProvidedValue a(Object value) {
        return new ProvidedValue(this, value);
    }
}
