package unnamed;

/** The insets builder for API 35 and up. */
public final class InsetsBuilderApi35 extends InsetsBuilderBase {
    public InsetsBuilderApi35(WindowInsetsWrapper source) {
        super(source);
    }
}
