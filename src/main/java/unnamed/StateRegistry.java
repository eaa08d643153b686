package unnamed;

import java.util.HashMap;

/** Item states kept while the home screens are drawn; cleared before they are drawn again. */
public final class StateRegistry {
    public static final HashMap entries = new HashMap();

    private StateRegistry() {
    }
}
