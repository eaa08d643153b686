/*
 * A single-method test of whether two raw ArrayLists match.
 */
package unnamed;

import java.util.ArrayList;

public interface ListMatcher {
    boolean matches(ArrayList a, ArrayList b);
}
