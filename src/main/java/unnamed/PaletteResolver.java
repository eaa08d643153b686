package unnamed;

/** Reads a role's colour from a theme palette; a palette without that role gives transparent. */
public final class PaletteResolver {
    private PaletteResolver() {
    }

    public static int resolve(ThemePalette palette, LayoutTokens token) {
        int index = token.ordinal();
        return index < palette.colors.length ? palette.colors[index] : 0;
    }
}
