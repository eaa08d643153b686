package unnamed;

import java.util.ArrayList;

/** Told the apps to add to a folder once the list is ready. */
public interface AppsCallback {
    void addAppsToFolder(ArrayList appsList);
}
