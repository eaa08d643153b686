package unnamed;

/** Something events can be subscribed on. */
public interface EventSubscriber {
}
