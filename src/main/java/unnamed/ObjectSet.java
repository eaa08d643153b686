package unnamed;

import java.util.LinkedHashSet;

/** A set of objects; an ordered one keeps insertion order. */
public final class ObjectSet extends LinkedHashSet<Object> {

    public final boolean ordered;

    public ObjectSet(boolean ordered) {
        this.ordered = ordered;
    }
}
