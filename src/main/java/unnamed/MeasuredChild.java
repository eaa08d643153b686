package unnamed;

/** A child measured to a size, ready to be placed. */
public final class MeasuredChild extends LayoutNode {
    public MeasuredChild(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
