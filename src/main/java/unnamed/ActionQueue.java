package unnamed;

/** Queues ad events for the listeners that observe them. */
public interface ActionQueue {
    void enqueue(Object event);
}
