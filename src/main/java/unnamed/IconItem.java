package unnamed;

/**
 * One icon offered by the icon picker: its name and variant, and where it comes from (a theme's
 * icon named by iconPath, an icon pack's resource iconId, or a drawable of this app). id is its
 * position in the list it was picked from.
 */
public class IconItem {
    public final String name;
    public final int variant;
    public final String iconPath;
    public final int iconId;
    public final int id;
    public int drawableRes;

    public IconItem(String name, int variant, String iconPath, int iconId, int id) {
        this.name = name;
        this.variant = variant;
        this.iconPath = iconPath;
        this.iconId = iconId;
        this.id = id;
    }
}
