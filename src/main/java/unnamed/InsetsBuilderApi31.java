package unnamed;

/** The insets builder for API 31 and up. */
public final class InsetsBuilderApi31 extends InsetsBuilderBase {
    public InsetsBuilderApi31(WindowInsetsWrapper source) {
        super(source);
    }
}
