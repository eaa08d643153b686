/*
 * A List that also hands out a List of items via getItems.
 */
package unnamed;

import java.util.List;

public interface NamedList<T> extends List<T> {

    List<T> getItems();
}
