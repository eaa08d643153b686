package unnamed;

import android.content.SharedPreferences;

/**
 * A list of items kept in preferences: "count" items, each as name, price, qty and unit with its
 * index appended.
 */
public abstract class CartStore {
    public SharedPreferences prefs;

    public int getItemCount() {
        return prefs.getInt("count", 0);
    }

    /** Shows the stored items again. */
    public abstract void refresh();
}
