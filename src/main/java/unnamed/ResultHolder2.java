package unnamed;

/** Told when a task completes. */
public interface ResultHolder2 {
    default void onComplete(Task2 task) {
        onReady(task);
    }

    default void onReady(Task2 task) {
    }
}
