package unnamed;

/**
 * Stand-in for the billing library's connection to the store's billing service (renamed in the
 * shrunk app). No store billing service exists here, so a client never holds one.
 */
public interface zc8 {
}
