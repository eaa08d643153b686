package unnamed;

import java.util.AbstractSet;

/** The base of mutable set views over a map; the int is a size hint, which a view keeps no use for. */
public abstract class AbstractSet2 extends AbstractSet {
    protected AbstractSet2(int sizeHint) {
    }
}
