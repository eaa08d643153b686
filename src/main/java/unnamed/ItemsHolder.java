package unnamed;

import java.util.List;

/** Holds a list of items. */
public final class ItemsHolder {
    public final List items;

    public ItemsHolder(List items) {
        this.items = items;
    }
}
