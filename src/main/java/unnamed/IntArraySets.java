package unnamed;

import java.util.Collections;
import java.util.Set;

/** Sets of int arrays. */
public final class IntArraySets {
    private IntArraySets() {
    }

    /** The empty set. */
    public static Set<int[]> create() {
        return Collections.emptySet();
    }
}
