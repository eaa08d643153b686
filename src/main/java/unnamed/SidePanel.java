package unnamed;

/** The home screen's side panel and the adapter of its list. */
public final class SidePanel {
    public SidePanelAdapter adapter;
}
