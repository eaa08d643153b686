package unnamed;

/** Stand-in: the sending session half of a SessionPair; the pair only keeps it. */
public interface SendSession {
}
