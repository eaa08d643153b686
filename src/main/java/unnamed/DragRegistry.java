package unnamed;

import android.view.View;

import java.util.HashMap;

/**
 * The item views taking part in a drag, by item; pending is the drop still to be finished.
 * clearEntry forgets an item's view and shows it again.
 */
public final class DragRegistry {
    public static final HashMap<HomeItem, View> ENTRIES = new HashMap<>();

    public final HashMap<HomeItem, View> entries = ENTRIES;
    public Runnable pending;

    public static void clearEntry(HomeItem item, View view) {
        if (ENTRIES.get(item) == view) {
            ENTRIES.remove(item);
        }
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1f);
    }
}
