package unnamed;

public final class TaskSource {
    public final Task2 task;

    public TaskSource() {
        task = new Task2();
    }

    /** Hooks this source to the holder's task through a listener that calls back into it. */
    public TaskSource(MultiTypeHolder holder) {
        this.task = new Task2();
        AdEventHandler forward = new AdEventHandler(this, (byte) 10);
        TaggedWrapper link = new TaggedWrapper(holder, forward);
        ((Task2) holder.value).addOnCompleteListener(DirectExecutor.INSTANCE, link);
    }

    public void setResult(Object result) {
        task.setResult(result);
    }

    public void setException(Exception e) {
        task.setException(e);
    }

    public void trySetResult(Object result) {
        task.trySetResult(result);
    }

    /** Completes the task with the exception if nothing was set yet; otherwise a no-op. */
    public boolean trySetException(Exception e) {
        Task2 t = task;
        // A null exception is rejected before any state changes.
        Preconditions2.checkNotNull(e, "Exception must not be null");
        // The check and the set happen under one lock, so only the first completer wins. Listeners
        // are flushed after the lock is released.
        synchronized (t.lock) {
            if (t.complete) {
                return false;
            }
            t.complete = true;
            t.exception = e;
        }
        t.listeners.flush(t);
        return true;
    }
}
