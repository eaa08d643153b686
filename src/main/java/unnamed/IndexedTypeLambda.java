package unnamed;

import java.util.List;

/** The content type of a list item by its index; the items share one type, so it is null. */
public final class IndexedTypeLambda implements CollectionPredicate {
    public final List items;
    public final byte kind;

    public IndexedTypeLambda(List items, byte kind) {
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        items.get(((Number) index).intValue());
        return null;
    }
}
