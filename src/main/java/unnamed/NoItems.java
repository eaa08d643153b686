/*
 * Shares one immutable empty list; adding to it throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** The shared empty list. */
public final class NoItems {
    public static final List INSTANCE = Collections.EMPTY_LIST;

    private NoItems() {
    }
}
