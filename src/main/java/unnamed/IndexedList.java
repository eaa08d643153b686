/*
 * A random-access List whose getAt returns another IndexedList by index.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList extends List, RandomAccess {
    public abstract IndexedList getAt(int index);
}
