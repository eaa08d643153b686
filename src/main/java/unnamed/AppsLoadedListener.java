package unnamed;

import java.util.ArrayList;

/** Told when the app list has been loaded. */
public interface AppsLoadedListener {
    void onAppsLoaded(ArrayList list);
}
