package unnamed;

/**
 * Observes lifecycle events: the owner whose lifecycle moved, and the event.
 */
public interface LifecycleEventObserver {
    void a(Object owner, Object event);
}
