/*
 * A single shared list that holds nothing: size is always 0 and get throws for every index, naming
 * it in the message.
 */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/** An empty list that is shared. */
public final class EmptySequence extends AbstractList implements RandomAccess {
    public static final EmptySequence INSTANCE = new EmptySequence();

    private EmptySequence() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
