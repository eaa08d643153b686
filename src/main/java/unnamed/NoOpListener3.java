/*
 * Callback whose call does nothing, for callers that need a callback with no effect.
 */
package unnamed;

public final class NoOpListener3 implements NoArgCallback {
    @Override public final void call() {
    }
}
