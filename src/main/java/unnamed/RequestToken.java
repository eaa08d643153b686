package unnamed;

/** A request that a dispatcher reports to. */
public class RequestToken {
}
