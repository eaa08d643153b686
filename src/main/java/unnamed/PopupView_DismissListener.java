package unnamed;

/** Shows a folder's or shortcut's menu where the menu controller placed it. */
public final class PopupView_DismissListener implements PositionCallback {
    public final PopupView menu;
    public final byte kind;

    public PopupView_DismissListener(PopupView menu, byte kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void onPosition(int x, int y) {
        menu.showAt(x, y);
    }
}
