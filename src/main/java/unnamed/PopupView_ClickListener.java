package unnamed;

import desktop.Entity.ViewItem;

/** Fills a folder's or shortcut's menu with the rows for the pressed item, before it is placed. */
public final class PopupView_ClickListener implements Runnable {
    public final PopupView menu;
    public final ViewItem item;
    public final byte kind;

    public PopupView_ClickListener(PopupView menu, ViewItem item, byte kind) {
        this.menu = menu;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        menu.populate(item);
    }
}
