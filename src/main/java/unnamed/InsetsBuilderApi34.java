package unnamed;

/** The insets builder for API 34 and up. */
public final class InsetsBuilderApi34 extends InsetsBuilderBase {
    public InsetsBuilderApi34(WindowInsetsWrapper source) {
        super(source);
    }
}
