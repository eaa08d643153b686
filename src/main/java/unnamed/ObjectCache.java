/*
 * Extends the registry with one public, insertion-ordered map for cached objects.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ObjectCache extends CloseableRegistry {

    public final LinkedHashMap cache = new LinkedHashMap();


}
