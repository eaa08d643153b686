package unnamed;

import java.util.LinkedHashMap;

/**
 * A map that is shared until written: kind is set on a builder that owns its entries and may be
 * written in place; prepareWrite marks it owned before a write.
 */
public final class MapBuilder extends LinkedHashMap {

    public boolean kind;

    public MapBuilder() {
    }

    public MapBuilder(MapBuilder source) {
        super(source);
    }

    /** A map of the pairs, in their order. */
    public static MapBuilder of(KeyValue[] pairs) {
        MapBuilder map = new MapBuilder();
        for (KeyValue pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    public void prepareWrite() {
        this.kind = true;
    }

    public void putAll(MapBuilder other) {
        super.putAll(other);
    }
}
