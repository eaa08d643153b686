package unnamed;

/** Size modifiers: a height kept between a minimum and a maximum (NaN for none), or wrapped to the content. */
public final class SizeModifiers {
    /** A height range in dp. */
    public static final class HeightElement implements Config {
        public final float min;
        public final float max;

        public HeightElement(float min, float max) {
            this.min = min;
            this.max = max;
        }
    }

    /** The content's own height, ignoring a minimum height from the parent. */
    public static final class WrapContentHeightElement implements Config {
    }

    private SizeModifiers() {
    }

    public static Config heightIn(Config modifier, float min, float max) {
        return modifier.then(new HeightElement(min, max));
    }

    public static Config wrapContentHeight(Config modifier) {
        return modifier.then(new WrapContentHeightElement());
    }
}
