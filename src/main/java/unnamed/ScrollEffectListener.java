/*
 * Receives scroll dispatches with output arrays; nested-scroll factor defaults to zero.
 */
package unnamed;

public interface ScrollEffectListener {
    void dispatchScroll(Input availableScroll, int source, int[] consumedScroll, int[] offset);

    default float getNestedScrollFactor() {
        return 0.0f;
    }
}
