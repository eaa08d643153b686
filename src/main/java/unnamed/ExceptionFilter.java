/*
 * A final AtomicNode subclass that overrides the throwable acceptance check.
 */
package unnamed;

public final class ExceptionFilter extends AtomicNode {
    @Override
    public boolean accepts(Throwable throwable) {
        throw null;
    }
}
