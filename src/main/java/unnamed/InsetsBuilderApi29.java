package unnamed;

/** The insets builder for API 29 and up. */
public final class InsetsBuilderApi29 extends InsetsBuilderBase {
    public InsetsBuilderApi29(WindowInsetsWrapper source) {
        super(source);
    }
}
