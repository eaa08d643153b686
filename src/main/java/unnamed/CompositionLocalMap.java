package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The composition locals in force at a point of the composition: each local's value. */
public final class CompositionLocalMap {
    public final Map<Object, Object> values = new HashMap<>();

    public Object get(Object local) {
        return values.get(local);
    }
}
