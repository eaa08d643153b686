/*
 * Wraps one value in a fixed list of one element that can't be modified.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** Builds small lists. */
public final class ListBuilders {
    private ListBuilders() {
    }

    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }
}
