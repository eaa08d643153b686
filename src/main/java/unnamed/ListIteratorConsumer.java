/*
 * Callback that is handed a ListIterator, through which it walks a list and, where the list
 * allows, edits it in place.
 */
package unnamed;

import java.util.ListIterator;

public interface ListIteratorConsumer {
    void consume(ListIterator listIterator);
}
