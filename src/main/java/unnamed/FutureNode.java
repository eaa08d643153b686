package unnamed;

/**
 * The state of a future that is set once: its value (E, null while pending), the listeners to run
 * when it is set (F) and the threads waiting for it (G). Updaters change the fields atomically.
 */
public abstract class FutureNode {
    public volatile Object E;
    public volatile ListenerNode F;
    public volatile WaiterNode G;
}
