package unnamed;

/** Stand-in: the HTTP client session half of a SessionPair; the pair only keeps it. */
public interface HttpSession {
}
