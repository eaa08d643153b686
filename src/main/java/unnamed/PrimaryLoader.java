package unnamed;

/** Builds the loader that hands a model on as its own data. */
public final class PrimaryLoader implements LoaderEntry.Converter {
    public static final PrimaryLoader INSTANCE = new PrimaryLoader();

    private PrimaryLoader() {
    }

    @Override
    public Object build(ThemeBinding registry) {
        return (CollectionPredicate) model -> model;
    }
}
