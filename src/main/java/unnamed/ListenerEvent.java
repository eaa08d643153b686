package unnamed;

/** An event delivered to each listener of a ListenerRegistry. */
public interface ListenerEvent {
    void invoke(Object listener);
}
