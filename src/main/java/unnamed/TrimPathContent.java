/*
 * Describes a trim-path effect, with animated start, end and offset values, a type and a flag for
 * trimming several shapes, and turns it into a TrimPathEffect for a layer.
 */
package unnamed;

public final class TrimPathContent
implements ContentFactory {
    public final FloatSource start;
    public final FloatSource end;
    public final FloatSource offset;
    public final int type;
    public final boolean multipleShapes;

    public TrimPathContent(String string2, int n2, FloatSource floatSource, FloatSource floatSource2, FloatSource floatSource3, boolean bl2) {
        this.type = n2;
        this.start = floatSource;
        this.end = floatSource2;
        this.offset = floatSource3;
        this.multipleShapes = bl2;
    }

    @Override
    public final NamedUpdatable toContent(LottieDrawable lottieDrawable, ShapeAppearance shapeAppearance, AnimationTarget animationTarget) {
        // Each call builds a new TrimPathEffect bound to the given layer, which reads its settings
        // from this object.
        return new TrimPathEffect(animationTarget, this);
    }

    public final String toString() {
        // Only start, end and offset appear in the text, not the type or the flag.
        return "Trim Path: {start: " + this.start + ", end: " + this.end + ", offset: " + this.offset + "}";
    }
}
