package unnamed;

import java.util.Map;

/** Something kept in a map that it is built over. */
public abstract class AbstractMapBase {
    public final Map map;

    protected AbstractMapBase(Map map) {
        this.map = map;
    }
}
