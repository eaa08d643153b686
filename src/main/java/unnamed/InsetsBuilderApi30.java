package unnamed;

/** The insets builder for API 30 and up. */
public final class InsetsBuilderApi30 extends InsetsBuilderBase {
    public InsetsBuilderApi30(WindowInsetsWrapper source) {
        super(source);
    }
}
