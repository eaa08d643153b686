package unnamed;

/**
 * A theme's colours, one per LayoutTokens role (ARGB), and the LayoutConfig built from them
 * once it is first asked for.
 */
public class ThemePalette {
    public final int[] colors;
    public LayoutConfig cachedLayoutConfig;

    public ThemePalette(int... colors) {
        this.colors = colors;
    }
}
