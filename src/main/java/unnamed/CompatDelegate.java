package unnamed;

import android.view.Window;

/** The compat layer of an activity's window: its window and its action-bar menus. */
public final class CompatDelegate {
    public final Window window;

    public CompatDelegate(Window window) {
        this.window = window;
    }

    /** Closes the action bar's menu when it closes. */
    public void closeActionMenu(ItemModel menu) {
        menu.close();
    }
}
