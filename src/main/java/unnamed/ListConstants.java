/*
 * Holds a single shared, immutable empty list, the library's own EMPTY_LIST.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** Shared empty lists. */
public final class ListConstants {
    private ListConstants() {
    }

    public static final List EMPTY_LIST = Collections.EMPTY_LIST;
}
