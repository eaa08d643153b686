package unnamed;

import android.app.Activity;

/** Loads items for an activity, which shows them once they are saved. */
public final class ItemsLoader {
    public final Activity activity;

    public ItemsLoader(Activity activity) {
        this.activity = activity;
    }
}
