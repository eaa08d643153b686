/*
 * Checked exception that only wraps the cause passed to it.
 */
package unnamed;

public final class ProcessingException2 extends Exception {
    public ProcessingException2(Throwable th) {
        super(th);
    }
}
