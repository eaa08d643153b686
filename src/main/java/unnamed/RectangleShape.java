/*
 * Holds the data of a named shape: a label, a position, a size, a float source and a filled flag.
 * The constructor used fixes kind, and kind picks both the content node built for a drawable and
 * the toString form. Kind 0 takes a Position and an AnimatableColorSource. Kind 1 takes
 * FloatSource values and a SizeSource.
 */
package unnamed;

public final class RectangleShape implements ContentFactory {
    public final String label;
    public final FloatSource shape;
    public final boolean filled;
    public final Position position;
    public final Object size;
    public final byte kind;

    public RectangleShape(String label, Position position, AnimatableColorSource size, FloatSource shape, boolean filled) {
        this.kind = (byte) 0;
        this.label = label;
        this.position = position;
        this.size = size;
        this.shape = shape;
        this.filled = filled;
    }

    @Override
    public final NamedUpdatable createContent(LottieDrawable drawable, ShapeAppearance shapeAppearance, AnimationTarget animationTarget) {
        // Kind 0, and any unexpected value, builds a RectangleNode. Kind 1 builds a ShapeNode.
        // Both receive this object as their data.
        switch (kind) {
            case 0:
            default:
                return new RectangleNode(drawable, animationTarget, this);
            case 1:
                return new ShapeNode(drawable, animationTarget, this);
        }
    }

    public RectangleShape(String label, FloatSource shape, FloatSource position, SizeSource size, boolean filled) {
        this.kind = (byte) 1;
        this.label = label;
        this.shape = shape;
        this.position = position;
        this.size = size;
        this.filled = filled;
    }

    @Override
    public final String toString() {
        // Kind 1 uses Object's default toString. Every other kind prints its position and size.
        switch (kind) {
            case 0:
            default:
                return "RectangleShape{position=" + (this.position) + ", size=" + ((Position) this.size) + "}";
            case 1:
                return super.toString();
        }
    }
}
