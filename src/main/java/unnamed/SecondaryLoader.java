package unnamed;

/** Builds the loader that handles no model: it gives no data for any. */
public final class SecondaryLoader implements LoaderEntry.Converter {
    public static final SecondaryLoader INSTANCE = new SecondaryLoader();

    private SecondaryLoader() {
    }

    @Override
    public Object build(ThemeBinding registry) {
        return (CollectionPredicate) model -> null;
    }
}
