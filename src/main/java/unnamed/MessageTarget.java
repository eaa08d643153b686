package unnamed;

/** What a forwarded message's data is delivered for, in place of the message itself. */
public interface MessageTarget {
}
