package unnamed;

import java.util.AbstractList;

/**
 * Stand-in for Kotlin's read-only AbstractList under its shrunk name: a gives its size, get an
 * element.
 */
public abstract class m1 extends AbstractList {
    public abstract int a();

    @Override
    public int size() {
        return a();
    }
}
