package unnamed;

/** An app's entry in a popup menu; menu is its PopupMenuHelper. */
public final class AppMenuHolder {
    public final Object menu;

    public AppMenuHolder(Object menu) {
        this.menu = menu;
    }
}
