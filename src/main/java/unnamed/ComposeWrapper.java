/*
 * Passes the given fold operation unchanged to the ComposeBase constructor.
 */
package unnamed;

public final class ComposeWrapper extends ComposeBase {
    public ComposeWrapper(FoldOperation foldOperation) {
        super(foldOperation);
    }
}
