package unnamed;

import java.util.HashMap;

/** Configuration values by name, and the name (app id) they belong to. */
public class ConfigValues {
    public final HashMap<String, Object> values = new HashMap<>();
    public String name;
}
