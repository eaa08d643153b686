package unnamed;

/**
 * One row of a context menu: icon, label, the label's string resource (0 when the label is
 * literal text) and what choosing it does.
 */
public final class MenuEntry {
    public final MenuItemIcon icon;
    public final String label;
    public final int labelRes;
    public final Runnable action;

    public MenuEntry(MenuItemIcon icon, String label, int labelRes, Runnable action) {
        this.icon = icon;
        this.label = label;
        this.labelRes = labelRes;
        this.action = action;
    }
}
