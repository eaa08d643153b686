package unnamed;

public interface CompletionListener {
    void onComplete();

    /** The work finished with the outcome; by default this is just completion. */
    default void onSuccess(Outcome outcome) {
        onComplete();
    }

    /** The work failed; by default this also counts as completion. */
    default void onFailure(Throwable error) {
        onComplete();
    }
}
