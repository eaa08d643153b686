package unnamed;

/** Told a node's new layout rectangle (g), each time it changes. */
public interface v {
    void g(hg5 info);
}
