package unnamed;

/**
 * The callback that a desktop item's popup menu reports to (kind 25, from a long press on the
 * home screen). The home screen page redraws itself after each action, so nothing further is
 * done when the menu opens, refreshes or closes.
 */
public final class PopupActionHandler implements AppFolderIcon {
    public final byte kind;

    public PopupActionHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public void open() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void dismiss() {
    }
}
