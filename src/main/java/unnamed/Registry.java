package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Entries registered under names.
 */
public class Registry {
    public final Map<String, Object> entries = new HashMap<>();
}
