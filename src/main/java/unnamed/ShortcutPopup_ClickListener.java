package unnamed;

/** Fills a widget's or shortcut's menu with its rows, before it is placed. */
public final class ShortcutPopup_ClickListener implements Runnable {
    public final ShortcutPopup popup;
    public final byte kind;

    public ShortcutPopup_ClickListener(ShortcutPopup popup, byte kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void run() {
        popup.menu.populate(popup.item);
    }
}
