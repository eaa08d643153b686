package unnamed;

/** The top layer of an animation: drawing it at a progress draws every layer below. */
public interface RootLayer {
    void setProgress(Object progress);
}
