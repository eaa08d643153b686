package unnamed;

/**
 * The composable that shows a label with its style from a start time. It has no content slots
 * of its own, and the composition of this build draws no text, so composing it emits nothing.
 */
public final class TimedLabel {
    private TimedLabel() {
    }

    public static void render(ContentModifier modifier, String label, Config style, long startTime,
                              ComposeScope composer, int changed, byte mode) {
    }
}
