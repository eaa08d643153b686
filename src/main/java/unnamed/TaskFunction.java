package unnamed;

/** Runs after a task: then makes the next task from a result; the callbacks hear how it ended. */
public interface TaskFunction extends PendingTask.SuccessContinuation {
    @Override
    PendingTask then(Object result);

    default void onSuccess(Object result) {
    }

    default void onFailure(Throwable error) {
    }

    default void onComplete(PendingTask task) {
    }
}
