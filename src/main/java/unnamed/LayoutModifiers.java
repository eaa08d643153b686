package unnamed;

/** Adds a layout step to a modifier: the measure block measures and places the wrapped content. */
public final class LayoutModifiers {
    /** The modifier element that carries its measure block. */
    public static final class LayoutElement implements Config {
        public final Object measure;

        public LayoutElement(Object measure) {
            this.measure = measure;
        }
    }

    private LayoutModifiers() {
    }

    public static Config layout(Config modifier, Object measure) {
        return modifier.then(new LayoutElement(measure));
    }
}
