package unnamed;

/** A composition local of the theme, whose factory makes its default. */
public final class ThemeValue extends LocalValue {
    public ThemeValue(DefaultValueFactory defaultFactory, byte kind) {
        super(defaultFactory, kind);
    }
}
