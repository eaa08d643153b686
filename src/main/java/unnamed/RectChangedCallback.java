package unnamed;

/** Told a node's new layout rectangle (g), each time it changes. */
public interface RectChangedCallback {
    void g(LayoutRectSnapshot info);
}
