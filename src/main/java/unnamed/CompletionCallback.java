package unnamed;

/** Told that something has finished. */
public interface CompletionCallback {
    void complete();
}
