package unnamed;

import android.graphics.Path;

/**
 * The path of a named shape path of an animation: its animation's current value when that is a
 * path (closed when the shape is), and empty otherwise.
 */
public final class PathSegment implements PathContent {
    public final LottieDrawable drawable;
    public final AnimationTarget layer;
    public final NamedShapePath shape;
    public final Animation2 animation;
    private final Path path = new Path();

    public PathSegment(LottieDrawable drawable, AnimationTarget layer, NamedShapePath shape) {
        this.drawable = drawable;
        this.layer = layer;
        this.shape = shape;
        this.animation = shape.config != null ? shape.config.createAnimation() : null;
    }

    @Override
    public String getName() {
        return shape.name;
    }

    @Override
    public void updateEntries(java.util.List oldList, java.util.List newList) {
    }

    @Override
    public Path getPath() {
        path.reset();
        Object value = animation != null ? animation.getValue() : null;
        if (value instanceof Path) {
            path.set((Path) value);
            if (shape.closed) {
                path.close();
            }
        }
        return path;
    }
}
