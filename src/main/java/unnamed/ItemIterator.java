package unnamed;

import java.util.Iterator;

/** Walks the items of a sequence. */
public interface ItemIterator extends Iterator<Object> {
}
