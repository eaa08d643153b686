package unnamed;

import android.content.SharedPreferences;

/**
 * What the ads SDK keeps between runs: the persistent data the server hands it, and extras with
 * the time they expire at. persist writes them to the preferences it was made with.
 */
public final class PersistentStore {
    public final SharedPreferences prefs;
    public String persistentData;
    public String extras;
    public long extrasExpiry;

    public PersistentStore(SharedPreferences prefs) {
        this.prefs = prefs;
        this.persistentData = prefs.getString("persistent_data", null);
        this.extras = prefs.getString("extras", null);
        this.extrasExpiry = prefs.getLong("extras_expiry", Long.MAX_VALUE);
    }

    public synchronized void persist() {
        prefs.edit()
                .putString("persistent_data", persistentData)
                .putString("extras", extras)
                .putLong("extras_expiry", extrasExpiry)
                .apply();
    }
}
