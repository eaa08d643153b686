/*
 * Keeps one MutableValue per call site in the composer's remembered slot and refreshes it with the
 * current focus on every composition.
 */
package unnamed;

/** Reads an interaction state as composable state: whether the field is focused. */
public final class HeaderScrollBehavior {
    private HeaderScrollBehavior() {
    }

    public static MutableValue collectIsFocused(InteractionState interactions, ComposerImpl composer, int changed) {
        Object remembered = composer.rememberedValue();
        MutableValue focused;
        // The first composition creates and stores the value; later ones reuse it, so callers
        // always get the same object.
        if (remembered == ComposerImpl.EMPTY) {
            focused = StateFactory.mutableValueOf(interactions.focused);
            composer.updateRememberedValue(focused);
        } else {
            focused = (MutableValue) remembered;
            focused.setValue(interactions.focused);
        }
        return focused;
    }
}
