package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

public class ItemList {
    /** An iterator over no items. */
    public static final ItemIterator EMPTY_ITERATOR = new ItemIterator() {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            throw new NoSuchElementException();
        }
    };

    public final List items;

    public ItemList(List list) {
        this.items = list;
    }

    /** A list holding the same items, not changed by later changes of the source. */
    public static ItemList copyOf(ArrayList list) {
        return new ItemList(Collections.unmodifiableList(new ArrayList(list)));
    }

    /** Appends an entry, such as a menu entry or separator. */
    public void add(Object entry) {
        this.items.add(entry);
    }
}
