package unnamed;

/**
 * Applies one layout step: the step's node is placed at the layout's start. Compose's constraint
 * solver can't link here, so the sizes and options given for it are not solved.
 */
public final class LayoutStyles {
    private LayoutStyles() {
    }

    public static void apply(LayoutBuilder builder, LayoutNode step, MinWidthTarget state, int layoutDirection,
            Object width, Object height, Object options) {
        LayoutBuilder.placeRelative(builder, step, 0, 0);
    }
}
