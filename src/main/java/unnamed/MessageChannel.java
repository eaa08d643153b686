package unnamed;

/** A channel that messages are sent on to a registered listener. */
public interface MessageChannel {
}
