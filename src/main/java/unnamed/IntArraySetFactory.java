/*
 * Returns whatever Set<int[]> IntArraySets.create() builds, adding nothing else.
 */
package unnamed;

import java.util.Set;

public abstract class IntArraySetFactory {
    public static Set<int[]> emptyIntArraySet() {
        return IntArraySets.create();
    }
}
