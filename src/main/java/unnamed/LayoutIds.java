package unnamed;

/** Tags a child's modifier with the id by which its parent's measure policy finds it. */
public final class LayoutIds {
    /** The modifier element that carries a layout id. */
    public static final class LayoutIdElement implements Config {
        public final Object layoutId;

        public LayoutIdElement(Object layoutId) {
            this.layoutId = layoutId;
        }

        @Override
        public String toString() {
            return "LayoutId(" + layoutId + ")";
        }
    }

    private LayoutIds() {
    }

    public static Config layoutId(Config modifier, Object layoutId) {
        return modifier.then(new LayoutIdElement(layoutId));
    }
}
