package unnamed;

/** The action of a clicked item. */
public interface ClickAction {
    void onItemClicked();
}
