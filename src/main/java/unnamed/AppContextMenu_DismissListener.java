package unnamed;

/** Shows an app's context menu where the menu controller placed it. */
public final class AppContextMenu_DismissListener implements PositionCallback {
    public final AppContextMenu menu;
    public final byte kind;

    public AppContextMenu_DismissListener(AppContextMenu menu, byte kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void onPosition(int x, int y) {
        menu.showAt(x, y);
    }
}
