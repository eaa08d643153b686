package unnamed;

/** Compose stand-in: the contract of an activity result (what to start, what comes back). */
public interface ResultContract {
}
