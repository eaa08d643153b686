package unnamed;

import java.util.List;

/** The key of the item at an index of a page: what the key function gives for that item. */
public final class ItemKeyAtIndex implements CollectionPredicate {
    public final CollectionPredicate keySelector;
    public final List items;
    public final byte kind;

    public ItemKeyAtIndex(CollectionPredicate keySelector, List items, byte kind) {
        this.keySelector = keySelector;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        return keySelector.invoke(items.get((Integer) index));
    }
}
