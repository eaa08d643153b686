package unnamed;

/** The name of an extractor: its class's simple name. */
public final class ExtractorNameFunction implements CollectionPredicate {
    public static final ExtractorNameFunction INSTANCE = new ExtractorNameFunction();

    @Override
    public Object invoke(Object extractor) {
        return extractor.getClass().getSimpleName();
    }
}
