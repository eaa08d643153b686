package unnamed;

/** A search result among the settings: its title, subtitle, badge icon and tint, and its action. */
public final class SettingItem {
    public final CharSequence title;
    public final CharSequence subtitle;
    public final int iconRes;
    public final int color;
    public final Runnable action;

    public SettingItem(CharSequence title, CharSequence subtitle, int iconRes, int color, Runnable action) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.color = color;
        this.action = action;
    }
}
