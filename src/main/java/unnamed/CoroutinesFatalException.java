package unnamed;

/** A failure inside the coroutine machinery itself, not in the coroutine's own code. */
public final class CoroutinesFatalException extends Error {
    public CoroutinesFatalException(String message, Throwable cause) {
        super(message, cause);
    }
}
