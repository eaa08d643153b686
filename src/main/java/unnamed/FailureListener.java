package unnamed;

/** Told how a background task ended: with a result, with a failure, or just complete. */
public interface FailureListener {
    default void onFailure(Exception exception) {
    }

    default void onCompleted(Object result) {
    }
    /** The task was cancelled. */
    default void onCompleted() {
    }

    default void loadMarketData(Task2 task) {
    }
}
