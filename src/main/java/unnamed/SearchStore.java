package unnamed;

import android.content.SharedPreferences;

/** Where a search keeps its text ("search"). */
public final class SearchStore {
    public final SharedPreferences prefs;

    public SearchStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Writes the stored state out to disk now, rather than later in the background. */
    public void saveState() {
        prefs.edit().commit();
    }
}
