/*
 * Holds four fixed pixel insets, one per edge; NONE is a single shared instance with every inset
 * 0.
 */
package unnamed;

/** Insets in pixels on each edge. */
public final class EdgeInsets {

    public static final EdgeInsets NONE = new EdgeInsets(0, 0, 0, 0);

    public final int left, top, right, bottom;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
