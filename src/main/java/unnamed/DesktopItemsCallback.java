package unnamed;

import java.util.ArrayList;

import desktop.Entity.ViewItem;

/**
 * Receives the desktop items loaded for a page, folder or widget query.
 */
public interface DesktopItemsCallback {
    void onResult(ArrayList<ViewItem> result);
}
