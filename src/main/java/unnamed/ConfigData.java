package unnamed;

import java.util.Set;

/** The settings of the ad components as they were read: a limit, whether they are visible and enabled, and their keys. */
public final class ConfigData {
    public final int limit;
    public final boolean visible;
    public final boolean enabled;
    public final Set keys;

    public ConfigData(int limit, boolean visible, boolean enabled, Set keys) {
        this.limit = limit;
        this.visible = visible;
        this.enabled = enabled;
        this.keys = keys;
    }
}
