package unnamed;

import android.view.Menu;

/** A menu model whose items a popup or action bar shows. */
public interface ItemModel extends Menu {
}
