package unnamed;

import java.util.List;

/** The content of the item at an index of a page: what the content builder makes for that item. */
public final class PageItemContent implements CollectionPredicate {
    public final List items;
    public final CollectionPredicate contentBuilder;
    public final byte kind;

    public PageItemContent(List items, CollectionPredicate contentBuilder, byte kind) {
        this.items = items;
        this.contentBuilder = contentBuilder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        return contentBuilder.invoke(items.get((Integer) index));
    }
}
