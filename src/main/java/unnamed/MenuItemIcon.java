package unnamed;

/**
 * The icon slot of a context menu row, keyed by the row's index among the app rows.
 */
public final class MenuItemIcon {
    public final int index;

    public MenuItemIcon(int index) {
        this.index = index;
    }
}
