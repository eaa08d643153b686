package unnamed;

import java.util.Arrays;
import java.util.Iterator;

/** An array seen as an Iterable, in index order. */
public final class ArrayIterable implements Iterable {

    public final Object[] array;
    public final byte kind;

    public ArrayIterable(Object[] array, byte kind) {
        this.array = array;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        return Arrays.asList(this.array).iterator();
    }
}
