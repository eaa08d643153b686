package unnamed;

/**
 * Renders the composed controls: each composes its content slots in order, handing each slot that
 * is composable content the composer and no changed flags.
 */
public final class ContentRenderer {
    private ContentRenderer() {
    }

    private static void compose(Object slot, Object composer) {
        if (slot instanceof BinaryFunction) {
            ((BinaryFunction) slot).invoke(composer, 0);
        }
    }

    /** A slider: its track and thumb slots, then its content. */
    public static void render(float value, Object onValueChange, Object config, Object enabled, Object state,
            Object emitter, byte mode, Object firstSlot, Object secondSlot, Object content, Object composer,
            int changed, int changed1) {
        compose(firstSlot, composer);
        compose(secondSlot, composer);
        compose(content, composer);
    }

    /** A button or chip: its content slot, then its trailing slot. */
    public static void render(Object slot, Object config, boolean enabled, Object colors, Object emitter,
            Object callback, Object trailing, Object composer, int flags) {
        compose(slot, composer);
        compose(trailing, composer);
    }

    /** A list item: its leading, header, content, footer and trailing slots. */
    public static void render(Object content, Object header, Object footer, Object leading, Object trailing,
            byte flags, long startTime, long endTime, Object shape, Object colors, Object composer, int changed,
            short defaults) {
        compose(leading, composer);
        compose(header, composer);
        compose(content, composer);
        compose(footer, composer);
        compose(trailing, composer);
    }
}
