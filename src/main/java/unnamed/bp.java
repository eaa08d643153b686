package unnamed;

import java.util.HashMap;

/** A map of values by key. */
public final class bp extends HashMap<String, Object> {
}
