package unnamed;

/** The composition local of the theme's style; none is provided by default. */
public final class LocalThemeStyle {
    public static final LocalValue KEY = new LocalValue(null, (byte) 0);

    private LocalThemeStyle() {
    }
}
