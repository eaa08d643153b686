package unnamed;

import android.view.Menu;

/** A menu model whose items a popup or action bar shows. */
public interface ItemModel extends Menu {
    /** The top menu of a chain of sub menus; a top menu is its own root. */
    ItemModel root();

    /** Closes the menu; allMenusAreClosing when the whole chain closes. */
    void close(boolean allMenusAreClosing);
}
