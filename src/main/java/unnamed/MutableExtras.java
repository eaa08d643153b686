package unnamed;

import java.util.LinkedHashMap;

/** Extras that can still be added to, starting from a copy of the given ones. */
public final class MutableExtras implements ExtrasSource {

    public final LinkedHashMap map = new LinkedHashMap();

    public MutableExtras(ExtrasSource initial) {
        if (initial != null) {
            this.map.putAll(initial.getMap());
        }
    }

    @Override
    public java.util.Map getMap() {
        return this.map;
    }
}
