package unnamed;

import java.util.List;

/** The content type of the item at an index of a page: none, so all items share one type. */
public final class NullContentType implements CollectionPredicate {
    public final List items;
    public final byte kind;

    public NullContentType(List items, byte kind) {
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        return null;
    }
}
