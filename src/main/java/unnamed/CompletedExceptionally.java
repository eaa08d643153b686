package unnamed;

/** The state of work that ended with an exception; handled tells whether it was already reported. */
public class CompletedExceptionally {
    public final Throwable cause;
    public boolean handled;

    public CompletedExceptionally(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '[' + cause + ']';
    }
}
