package unnamed;

/** The theme's composition locals. */
public final class ThemeLocals {
    /** The theme's shape and sizing values, LayoutDefaults-based by default. */
    public static final ThemeValue defaultValue = new ThemeValue(new DefaultValueFactory((byte) 25), (byte) 0);

    private ThemeLocals() {
    }
}
