package unnamed;

import java.util.ArrayList;

/**
 * Listens to the home screen's items; openFolder is told a folder's items to show them.
 */
public interface ItemListener {
    default void openFolder(ArrayList items) {
    }
}
