package unnamed;

import java.util.HashMap;

/** A map of values by key. */
public final class PendingWorkMap extends HashMap<String, Object> {
}
