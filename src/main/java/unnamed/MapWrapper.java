/*
 * Passes the given AbstractMap to MapBackedSet and fixes a serialization id.
 */
package unnamed;

import java.util.AbstractMap;

public final class MapWrapper
    extends MapBackedSet {
    private static final long serialVersionUID = 6948202189467167147L;

    public MapWrapper(AbstractMap abstractMap) {
        super(abstractMap);
    }
}
