package unnamed;

import android.view.MenuItem;

/** Told of a menu's item selections and of the menu closing. */
public interface PopupListener {
    boolean onMenuItemSelected(ItemModel menu, MenuItem item);

    void dismissMenu(ItemModel menu);
}
