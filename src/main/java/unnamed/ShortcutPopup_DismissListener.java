package unnamed;

/** Shows a widget's or shortcut's menu where the menu controller placed it. */
public final class ShortcutPopup_DismissListener implements PositionCallback {
    public final ShortcutPopup popup;
    public final byte kind;

    public ShortcutPopup_DismissListener(ShortcutPopup popup, byte kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void onPosition(int x, int y) {
        popup.menu.showAt(x, y);
    }
}
