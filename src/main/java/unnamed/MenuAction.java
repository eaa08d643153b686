package unnamed;

/**
 * One row of an explorer popup menu or bottom sheet. A disabled row is shown dimmed and does
 * nothing; a destructive row is drawn in the warning colour.
 */
public final class MenuAction {
    public final int icon;
    public final String title;
    public final Runnable action;
    public boolean enabled = true;
    public boolean checked;
    public boolean destructive;
    public boolean dividerBefore;

    public MenuAction(int icon, String title, Runnable action) {
        this.icon = icon;
        this.title = title;
        this.action = action;
    }
}
