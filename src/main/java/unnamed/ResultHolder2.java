package unnamed;

import java.util.ArrayList;

/** Told when a task completes, or when a list it waits for has been refreshed. */
public interface ResultHolder2 {
    default void onComplete(Task2 task) {
        onReady(task);
    }

    default void onReady(Task2 task) {
    }

    default void onRefresh(ArrayList list) {
    }
}
