package unnamed;

/** Item lists backed by arrays; EMPTY has no items. */
public final class ArrayItemList {
    public static final ItemList EMPTY = ItemList.copyOf(new java.util.ArrayList());

    private ArrayItemList() {
    }
}
