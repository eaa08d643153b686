package unnamed;

import java.util.AbstractList;

/** A list that cannot change; isPartialView tells whether it is a view of a larger backing array. */
public abstract class FrozenList extends AbstractList {

    public boolean isPartialView() {
        return false;
    }
}
