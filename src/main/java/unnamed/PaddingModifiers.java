package unnamed;

/**
 * Padding of modifiers in dp, and the start and end sides of padding values resolved for a
 * layout direction.
 */
public final class PaddingModifiers {
    /** Padding on each side, in dp. */
    public static final class PaddingElement implements Config {
        public final float start;
        public final float top;
        public final float end;
        public final float bottom;

        public PaddingElement(float start, float top, float end, float bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }
    }

    private PaddingModifiers() {
    }

    public static Config padding(Config modifier, PaddingValuesImpl padding) {
        return modifier.then(new PaddingElement(padding.start, padding.top, padding.end, padding.bottom));
    }

    /**
     * Padding with the given sides; bits 1, 2, 4 and 8 of defaults set start, top, end and bottom
     * to 0 instead.
     */
    public static Config paddingWithDefaults(Config modifier, float start, float top, float end, float bottom, int defaults) {
        return modifier.then(new PaddingElement((defaults & 1) != 0 ? 0f : start, (defaults & 2) != 0 ? 0f : top,
                (defaults & 4) != 0 ? 0f : end, (defaults & 8) != 0 ? 0f : bottom));
    }

    public static float startPadding(FloatProvider padding, Options layoutDirection) {
        return layoutDirection == null ? padding.getStartValue() : padding.getStartValueFor(layoutDirection);
    }

    public static float endPadding(FloatProvider padding, Options layoutDirection) {
        return layoutDirection == null ? padding.getEndValue() : padding.getEndValueFor(layoutDirection);
    }
}
