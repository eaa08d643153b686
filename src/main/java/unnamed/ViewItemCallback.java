package unnamed;

import desktop.Entity.ViewItem;

/** Opens a desktop item. */
public interface ViewItemCallback {
    void openItem(ViewItem item);
}
