/*
 * Immutable holder of a key, priority, label and set; the constructor takes the key before the
 * priority, not in field order.
 */
package unnamed;

import java.util.Set;

public final class KeyedSetHolder {
    public final int priority;
    public final String key;
    public final String label;
    public final Set values;

    public KeyedSetHolder(String str, int i, String str2, Set set) {
        this.priority = i;
        this.key = str;
        this.label = str2;
        this.values = set;
    }
}
