package unnamed;

/** The insets builder before API 29. */
public final class InsetsBuilderLegacy extends InsetsBuilderBase {
    public InsetsBuilderLegacy(WindowInsetsWrapper source) {
        super(source);
    }
}
