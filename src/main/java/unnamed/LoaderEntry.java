package unnamed;

/** A loader registry entry: the model and data classes it serves and what builds its loader. */
public final class LoaderEntry {

    /** Builds a loader, asking the registry for the loaders it needs in turn. */
    public interface Converter {
        Object build(ThemeBinding registry);
    }

    public final Class keyClass;
    public final Class valueClass;
    public final Converter converter;

    public LoaderEntry(Class keyClass, Class valueClass, Converter converter) {
        this.keyClass = keyClass;
        this.valueClass = valueClass;
        this.converter = converter;
    }

    /** An entry for any model and data class. */
    public LoaderEntry(Object converter) {
        this(Object.class, Object.class, (Converter) converter);
    }
}
