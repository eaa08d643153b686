package unnamed;

import java.util.Collections;

/** The empty item list that a ProtoTextMessage starts with. */
public final class ItemViews {
    public static final ItemList EMPTY = new ItemList(Collections.emptyList());

    private ItemViews() {
    }
}
