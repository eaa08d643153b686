package unnamed;

/**
 * A data store as its coroutine steps see it: the lazily opened storage connection (closed when
 * the store's scope completes, if it was ever opened), the channel that a failure is published
 * to, and the suspending operation that a continuation runs again when it resumes.
 */
public abstract class CoroutineDelegate {
    public final LazyValue resource;
    public final Events events;

    protected CoroutineDelegate(LazyValue resource, Events events) {
        this.resource = resource;
        this.events = events;
    }

    /** Runs the operation again with the continuation that holds its state. */
    public abstract Object execute(ResumableContinuation continuation);

    /** Where the store's messages and failures go. */
    public interface Events {
        void publish(Object event);
    }
}
