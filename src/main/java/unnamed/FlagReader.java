package unnamed;

import java.util.HashMap;

/** Reads flags: an override set for the flag, or else its default. */
public final class FlagReader {

    private final HashMap<String, Object> overrides = new HashMap<>();

    public Object get(FlagDef flag) {
        Object value = this.overrides.get(flag.name);
        return value != null ? value : flag.defaultValue;
    }

    public void set(FlagDef flag, Object value) {
        this.overrides.put(flag.name, value);
    }
}
