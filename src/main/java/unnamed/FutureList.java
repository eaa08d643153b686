/*
 * Keeps a read-only list of futures, made only by copyOf.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A fixed list of signal futures. */
public final class FutureList {

    public final List futures;

    private FutureList(List futures) {
        this.futures = futures;
    }

    /**
     * It copies first, so later edits to the source list don't show here.
     */
    public static FutureList copyOf(ArrayList futures) {
        return new FutureList(Collections.unmodifiableList(new ArrayList(futures)));
    }
}
