package unnamed;

/** Completes a pending task with a result or an error. */
public final class CompletionSource {

    public final Task2 task = new Task2();

    public void setResult(Object value) {
        this.task.setResult(value);
    }

    public void setException(Exception error) {
        this.task.setException(error);
    }
}
