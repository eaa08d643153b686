package unnamed;

/**
 * A label composable: text in a style, drawn in a shape of a width. Compose can't link here, so
 * nothing is composed or drawn.
 */
public final class SpacedLabel {
    private SpacedLabel() {
    }

    public static void render(ContentModifier modifier, String label, Config style, Shape shape, float width,
            ComposeScope composer, int changed) {
    }
}
