/*
 * Holds configuration values given at construction and exposes them through the ConfigSource
 * getters. The constructor sorts the optional string list: custom boolean entries go into
 * customValues, and every other entry goes into entries in its original order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ConfigOptions
implements ConfigSource {
    public final boolean enabled;
    public final ArrayList entries;
    public final HashMap customValues;
    public final int limit;
    public final Set keys;
    public final OptionsParser parser;
    public final boolean visible;

    public ConfigOptions(HashSet keys, boolean enabled, int limit, OptionsParser parser, List list, boolean visible) {
        this.keys = keys;
        this.enabled = enabled;
        this.limit = limit;
        this.parser = parser;
        this.visible = visible;
        this.entries = new ArrayList();
        this.customValues = new HashMap();
        // A null list leaves both entries and customValues empty.
        if (list != null) {
            for (String entry : (List<String>)list) {
                // "custom:<key>:<true|false>" entries become boolean custom values
                if (entry.startsWith("custom:")) {
                    // The limit of 3 keeps any later colons in the value part, so
                    // "custom:a:b:true" gives the value "b:true", which matches neither boolean
                    // and is dropped.
                    String[] parts = entry.split(":", 3);
                    if (parts.length == 3) {
                        String value = parts[2];
                        if ("true".equals(value)) {
                            this.customValues.put(parts[1], Boolean.TRUE);
                            continue;
                        }
                        if ("false".equals(value)) {
                            this.customValues.put(parts[1], Boolean.FALSE);
                        }
                    }
                    // A custom entry with fewer than three parts, or with a value other than true
                    // or false, is skipped and never added to entries.
                    continue;
                }
                // Non-custom entries keep their order, and duplicates are kept.
                this.entries.add(entry);
            }
        }
    }

    @Override
    public final int getLimit() {
        return this.limit;
    }

    @Override
    public final boolean isVisible() {
        return this.visible;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final Set getKeys() {
        // Returns the same set that was passed to the constructor, not a copy.
        return this.keys;
    }
}
