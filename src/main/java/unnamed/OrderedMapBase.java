package unnamed;

import java.util.LinkedHashMap;

/** A set of extra values keyed by object, kept in the order they were put. */
public abstract class OrderedMapBase {
    public final LinkedHashMap map = new LinkedHashMap();
}
