package unnamed;

import java.util.ArrayList;

/** Told the desktop items once they have been loaded. */
public interface ItemsListener {
    void onItemsLoaded(ArrayList items);
}
