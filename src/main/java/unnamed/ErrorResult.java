package unnamed;

/** The event a coroutine delegate publishes when its work ended with an error. */
public final class ErrorResult {
    public final Throwable error;

    public ErrorResult(Throwable error) {
        this.error = error;
    }
}
