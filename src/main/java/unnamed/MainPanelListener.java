package unnamed;

/** The home screen's quick panel listener: addAsideItem sets a control aside when the grid has no room for it. */
public interface MainPanelListener extends PanelListener {
    void addAsideItem(String id);
}
