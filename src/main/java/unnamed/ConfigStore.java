package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Where the remote settings and their fetch status are kept. */
public final class ConfigStore {
    public static final String FETCH_STATUS_KEY = "last_fetch_status";
    public final Object lock = new Object();
    public final SharedPreferences prefs;

    public ConfigStore(Context context) {
        this.prefs = context.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
    }
}
