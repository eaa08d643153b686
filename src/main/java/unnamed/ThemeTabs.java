package unnamed;

/** The theme store's tabs by position, under the names their deep links use. */
public final class ThemeTabs {
    public static final String[] names = {"themes", "wallpapers", "ringtones", "fonts", "stickers", "profile"};

    private ThemeTabs() {
    }
}
