package unnamed;

/** Where events of a subscription are sent. */
public interface EventTarget {

    void send(Object event);
}
