package unnamed;

/** Gives a task that completes with an identity token. */
public interface TokenSource {
    PendingTask requestId();
}
