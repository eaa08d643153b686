/*
 * Combines Set with CursorIterator and declares no members of its own.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface ExtendedSet extends Set, Collection, CursorIterator {
}
