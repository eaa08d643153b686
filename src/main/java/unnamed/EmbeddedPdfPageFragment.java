package unnamed;

/** Holds the default matching rule used beside the kind matcher. */
public final class EmbeddedPdfPageFragment {
    public static final ValueMatcher DEFAULT_RULE = new KindMatcher((byte) 13);

    private EmbeddedPdfPageFragment() {
    }
}
