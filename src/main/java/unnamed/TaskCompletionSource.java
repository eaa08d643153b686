package unnamed;

import java.util.concurrent.CancellationException;

/** The source of a task's outcome: {@code o} sets the result, {@code q} the failure, {@code r} cancels it. */
public final class TaskCompletionSource extends Task2 {
    public void o(Object result) {
        trySetResult(result);
    }

    public void q(Exception failure) {
        setException(failure);
    }

    public void r() {
        trySetCanceled();
    }
}
