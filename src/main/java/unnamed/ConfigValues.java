package unnamed;

import java.util.HashMap;

/** Configuration values by name. */
public class ConfigValues {
    public final HashMap<String, Object> values = new HashMap<>();
}
