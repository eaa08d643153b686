package unnamed;

/** A consumer waiting for a task's result, and the handle that cancels the wait. */
public final class ConsumerBinding {
    public final ResultConsumer consumer;
    public final Canceller handle;

    public ConsumerBinding(ResultConsumer consumer, Canceller handle) {
        this.consumer = consumer;
        this.handle = handle;
    }
}
