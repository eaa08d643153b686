package unnamed;

/** Where a draw scope draws: its state can be saved and restored, and drawing clipped to a path. */
public interface DrawSurface {
    void save();

    void restore();

    void clip(Painter2 path);
}
