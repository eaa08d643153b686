package unnamed;

import java.util.Objects;

/**
 * A work task together with the executor it runs on; two keys are equal when both match.
 */
public class WorkQueueKey {
    public final Object task;
    public final Object executor;

    public WorkQueueKey(Object task, Object executor) {
        this.task = task;
        this.executor = executor;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof WorkQueueKey)) {
            return false;
        }
        WorkQueueKey key = (WorkQueueKey) other;
        return Objects.equals(task, key.task) && Objects.equals(executor, key.executor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(task, executor);
    }
}
