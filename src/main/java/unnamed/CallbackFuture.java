package unnamed;

/**
 * The state of a future that is completed from outside: its value (null while pending), its stack
 * of listeners and its stack of waiting threads. AtomicFields changes all three atomically.
 */
public class CallbackFuture {
    public volatile Object value;
    public volatile ListenerNode listeners;
    public volatile WaiterNode waiters;
}
