package unnamed;

import android.view.MenuItem;

/** A sub menu: the menu it opens from (parent) and the item that opens it. */
public interface SubItemModel extends ItemModel {
    ItemModel getParent();

    MenuItem getItem();
}
