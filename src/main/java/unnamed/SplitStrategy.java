package unnamed;

import java.util.Iterator;

/**
 * Cuts a string into parts for a splitter.
 */
public interface SplitStrategy {

    Iterator iterator(PointerEventData splitter, String text);
}
