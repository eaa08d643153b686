/*
 * Keeps one shared immutable empty set; the private constructor prevents instances.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

/** Shared empty collections. */
public final class EmptyValues {
    private EmptyValues() {
    }

    public static final Set SET = Collections.EMPTY_SET;
}
