package unnamed;

import java.util.HashMap;

/** The catalog entries of home items that have one, by item identifier. */
public final class ItemCatalog {

    private static final HashMap<String, Analytics> entries = new HashMap<>();

    private ItemCatalog() {
    }

    public static void register(String identifier, Analytics entry) {
        synchronized (entries) {
            entries.put(identifier, entry);
        }
    }

    /** The item's entry, or null when it has none. */
    public static Analytics lookup(String identifier) {
        synchronized (entries) {
            return entries.get(identifier);
        }
    }
}
