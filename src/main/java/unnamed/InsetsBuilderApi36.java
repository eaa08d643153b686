package unnamed;

/** The insets builder for API 36 and up. */
public final class InsetsBuilderApi36 extends InsetsBuilderBase {
    public InsetsBuilderApi36(WindowInsetsWrapper source) {
        super(source);
    }
}
