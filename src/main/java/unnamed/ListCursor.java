package unnamed;

import java.util.ListIterator;

/** A list iterator that cannot change its list. */
public interface ListCursor extends ListIterator {
}
