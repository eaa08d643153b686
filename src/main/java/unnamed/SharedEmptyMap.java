/*
 * Holds one immutable empty Map, from Collections.emptyMap, for shared use.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/** The shared empty map. */
public final class SharedEmptyMap {
    public static final Map E = Collections.emptyMap();

    private SharedEmptyMap() {
    }
}
