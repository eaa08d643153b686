package unnamed;

/** The default size of a text field's icon slots, in dp. */
public final class LayoutDefault {
    public final float minSize;

    public LayoutDefault(float minSize) {
        this.minSize = minSize;
    }
}
