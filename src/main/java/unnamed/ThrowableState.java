/*
 * Pairs an index with a Throwable; cause.getClass() rejects null with NullPointerException.
 */
package unnamed;

public final class ThrowableState extends IndexedState {
    public final Throwable cause;

    public ThrowableState(int i, Throwable cause) {
        super(i);
        cause.getClass();
        this.cause = cause;
    }
}
