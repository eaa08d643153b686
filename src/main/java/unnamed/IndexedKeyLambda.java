package unnamed;

import java.util.List;

/** The key of a list item by its index: keySelector applied to the item. */
public final class IndexedKeyLambda implements CollectionPredicate {
    public final CollectionPredicate keySelector;
    public final List items;
    public final byte kind;

    public IndexedKeyLambda(CollectionPredicate keySelector, List items, byte kind) {
        this.keySelector = keySelector;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        return keySelector.invoke(items.get(((Number) index).intValue()));
    }
}
