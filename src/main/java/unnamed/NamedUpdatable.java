/*
 * Names an object that takes an old and a new entry list.
 */
package unnamed;

import java.util.List;

public interface NamedUpdatable {

    String getName();

    void updateEntries(List oldList, List newList);
}
