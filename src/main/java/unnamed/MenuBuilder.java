package unnamed;

/**
 * A text selection's context menu as it is being assembled: its rows in order.
 */
public final class MenuBuilder {
    public final ItemList items;

    public MenuBuilder(ItemList items) {
        this.items = items;
    }
}
