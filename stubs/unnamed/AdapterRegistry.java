package unnamed;

import java.util.HashMap;

/** The mediation adapters that are present, by name. No ad network is rebuilt, so it starts empty. Part of the ads stand-in. */
public final class AdapterRegistry {
    public final HashMap<String, AdapterInfo> adapters = new HashMap<>();

    /** The adapter of that name, or null when none is present. */
    public AdapterInfo lookup(String name) {
        return adapters.get(name);
    }
}
