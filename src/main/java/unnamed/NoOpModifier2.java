/*
 * Shared singleton instance; the class adds nothing to BaseModifier besides it.
 */
package unnamed;

public final class NoOpModifier2 extends BaseModifier {

    public static final NoOpModifier2 INSTANCE = new NoOpModifier2();
}
