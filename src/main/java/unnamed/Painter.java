package unnamed;

/** Draws composed content of a size and shape, with a paint, for a duration, in a composition. */
public interface Painter {
    void draw(Config paint, float width, float height, Shape shape, long duration, ComposeScope composer, int changed);
}
