package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/** Loads the icons of a home screen's items in the background for one layout pass. */
public final class IconLoadHelper {

    private IconLoadHelper() {
    }

    /** Loads the items' icons at the screen's icon size; the callback hears when they are in. */
    public static void loadAll(Activity activity, ArrayList items, Object loader, LayoutCallback callback) {
        HomeIconLoader.submitLoad(activity, items, callback.homeView.grid, callback);
    }
}
