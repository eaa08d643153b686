package unnamed;

/** The composition local of the theme's colours; none is provided by default. */
public final class LocalThemeColors {
    public static final LocalValue KEY = new LocalValue(null, (byte) 0);

    private LocalThemeColors() {
    }
}
