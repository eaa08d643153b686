package unnamed;

import java.util.Collections;
import java.util.Map;

/** The empty map of alignment lines, for layouts that report none. */
public final class EmptyMap {
    private EmptyMap() {
    }

    public static final Map EMPTY = Collections.emptyMap();
    public static final Map INSTANCE = EMPTY;
}
