/*
 * Describes one named, indexed shape path with an animatable source and a closed flag. As a
 * ContentFactory, it turns itself into a PathSegment for a given drawable host and animation
 * target. The shape appearance argument is ignored, and toString reports only the name and index.
 */
package unnamed;

public final class NamedShapePath implements ContentFactory {
    public final String name;
    public final int index;
    public final AnimatableColorSource config;
    public final boolean closed;

    public NamedShapePath(String name, int index, AnimatableColorSource config, boolean closed) {
        this.name = name;
        this.index = index;
        this.config = config;
        this.closed = closed;
    }

    @Override // unnamed.ContentFactory
    public final NamedUpdatable createPath(LottieDrawable drawableHost, ShapeAppearance shapeAppearance_unused, AnimationTarget animationTarget) {
        return new PathSegment(drawableHost, animationTarget, this);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ShapePath{name=");
        sb.append(this.name);
        sb.append(", index=");
        sb.append(this.index);
        sb.append("}");
        return sb.toString();
    }
}
