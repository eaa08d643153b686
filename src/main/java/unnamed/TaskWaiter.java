package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/** Blocks until a task completes. */
public final class TaskWaiter {
    private TaskWaiter() {
    }

    /** The task's result; its exception comes wrapped in an ExecutionException. */
    public static Object await(PendingTask task) throws InterruptedException, ExecutionException {
        CountDownLatch latch = new CountDownLatch(1);
        task.addOnCompleteListener(null, (PendingTask.CompleteListener) done -> latch.countDown());
        latch.await();
        if (task.getException() != null) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
