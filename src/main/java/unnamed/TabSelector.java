package unnamed;

/** Shows the tab at a position. */
public interface TabSelector {
    void selectTab(int position);
}
