package unnamed;

/**
 * A model of an animation's shape that makes the content drawing it, for the drawable, the
 * composition and the layer it belongs to. The code names that call toContent, createContent or
 * createPath: each default hands on to the next, so a model writes one of them.
 */
public interface ContentFactory {
    default NamedUpdatable toContent(LottieDrawable drawable, ShapeAppearance composition, AnimationTarget layer) {
        return createContent(drawable, composition, layer);
    }

    default NamedUpdatable createContent(LottieDrawable drawable, ShapeAppearance composition, AnimationTarget layer) {
        return createPath(drawable, composition, layer);
    }

    default NamedUpdatable createPath(LottieDrawable drawable, ShapeAppearance composition, AnimationTarget layer) {
        return toContent(drawable, composition, layer);
    }
}
