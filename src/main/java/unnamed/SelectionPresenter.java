package unnamed;

/** Shows a menu model and tells its listener which items are selected. */
public class SelectionPresenter {
    public ItemModel model;
    public SelectionListener listener;
}
