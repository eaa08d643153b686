package unnamed;

/**
 * A thread waiting for a result, in a stack of waiters linked by next.
 */
public final class NodeE {
    public volatile Thread thread;
    public volatile NodeE next;
}
