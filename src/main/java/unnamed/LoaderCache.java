package unnamed;

import java.util.HashMap;

/** Loads already made, kept by key so each is made once. */
public final class LoaderCache {
    public final HashMap<Object, Object> entries = new HashMap<>();
}
