package unnamed;

import desktop.Entity.ViewItem;

/** Fills an app's context menu with the rows for the pressed item, before it is placed. */
public final class AppContextMenu_ClickListener implements Runnable {
    public final AppContextMenu menu;
    public final ViewItem item;
    public final byte kind;

    public AppContextMenu_ClickListener(AppContextMenu menu, ViewItem item, byte kind) {
        this.menu = menu;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        menu.populateMenu(item);
    }
}
