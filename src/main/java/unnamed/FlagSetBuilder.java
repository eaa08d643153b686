/*
 * Accumulates flags in the order add is called and wraps them in a FlagSetData.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

/** Collects flags, in order, into a flag set's data. */
public final class FlagSetBuilder {
    public final DefaultRegistry registry;
    public final ArrayList<Flag> flags = new ArrayList<>();

    public FlagSetBuilder(DefaultRegistry registry) {
        this.registry = registry;
    }

    public void add(Flag flag) {
        flags.add(flag);
    }

    /**
     * The list is copied before it is wrapped read-only, so flags added after one build leave that
     * earlier result unchanged.
     */
    public FlagSetData build() {
        return new FlagSetData(Collections.unmodifiableList(new ArrayList<>(flags)));
    }
}
