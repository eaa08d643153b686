/*
 * Builds a shape's outline from two animations made once from the shape in the constructor. Each
 * getPath call reads their current values, so the returned path follows the animation as it
 * advances.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

/**
 * The path of a shape of an animation: an ellipse centred on the position, of the size, at the animations' current values. A value that
 * is not animated leaves the path empty.
 */
public final class ShapeNode implements PathContent {
    public final LottieDrawable drawable;
    public final AnimationTarget layer;
    public final RectangleShape shape;
    public final Animation2 positionAnimation;
    public final Animation2 sizeAnimation;
    private final Path path = new Path();

    public ShapeNode(LottieDrawable drawable, AnimationTarget layer, RectangleShape shape) {
        this.drawable = drawable;
        this.layer = layer;
        this.shape = shape;
        this.positionAnimation = animate(shape.position);
        this.sizeAnimation = animate(shape.size);
    }

    /**
     * Only a Position source yields an animation. Any other source yields null, which value passes
     * on as a null value, and getPath then returns an empty path.
     */
    private static Animation2 animate(Object source) {
        return source instanceof Position ? ((Position) source).createAnimation() : null;
    }

    private static Object value(Animation2 animation) {
        return animation == null ? null : animation.getValue();
    }

    @Override
    public final String getName() {
        return shape.label;
    }

    /**
     * The neighbouring contents are ignored, so nothing drawn before or after this shape changes
     * its path.
     */
    @Override
    public final void updateEntries(java.util.List oldList, java.util.List newList) {
    }

    @Override
    public final Path getPath() {
        // One Path object is reset and refilled on every call, so a caller holding an earlier
        // result sees it change.
        path.reset();
        Object positionValue = value(positionAnimation);
        Object sizeValue = value(sizeAnimation);
        if (!(positionValue instanceof PointF) || !(sizeValue instanceof PointF)) {
            return path;
        }
        PointF position = (PointF) positionValue;
        PointF size = (PointF) sizeValue;
        // For example, a position of (50, 40) and a size of (20, 10) give an oval bounded by (40,
        // 35) and (60, 45), drawn clockwise.
        path.addOval(position.x - size.x / 2.0f, position.y - size.y / 2.0f, position.x + size.x / 2.0f,
                position.y + size.y / 2.0f, Path.Direction.CW);
        return path;
    }
}
