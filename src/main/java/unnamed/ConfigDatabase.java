package unnamed;

import java.util.HashMap;

/** The measurement service's stored configurations, one row for each app id. */
public final class ConfigDatabase {
    public final HashMap<String, ConfigRow> rows = new HashMap<>();

    /** The app's stored row, or null when none is stored. */
    public synchronized ConfigRow queryConfig(String appId) {
        return rows.get(appId);
    }
}
