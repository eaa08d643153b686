package unnamed;

/** The theme's shape for a role. */
public final class ShapeResolver {
    /** A rectangle whose top corners are rounded by radius dp. */
    public static final class TopRoundedShape extends Shape {
        public final float radius;

        public TopRoundedShape(float radius) {
            this.radius = radius;
        }
    }

    private ShapeResolver() {
    }

    public static Shape resolve(ShapeTokens token, ComposerImpl composer) {
        return new TopRoundedShape(4.0f);
    }
}
